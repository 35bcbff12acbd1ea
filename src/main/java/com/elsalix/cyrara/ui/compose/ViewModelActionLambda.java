/*
 * Zero-argument callback that invokes a stored one-argument callback with a fixed value chosen by
 * selector: ChatSendEvent, ChatCancelEvent, TRUE, FALSE (for both selectors 3 and 4) or the string
 * shell_cmd_settings_screen. ConditionalButtonContent uses selectors 0 and 1 as its primary and
 * secondary click handlers.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.ChatSendEvent;
import com.elsalix.cyrara.viewmodel.ChatCancelEvent;

public final class ViewModelActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int selector;
    public final kotlin.jvm.functions.Function1<Object, ?> callback;

    public ViewModelActionLambda(kotlin.jvm.functions.Function1<Object, ?> callback, int selector) {
        this.selector = selector;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                this.callback.invoke(ChatSendEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(ChatCancelEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Only this branch returns Boolean.TRUE instead of Unit; in every branch the
                // callback's own result is discarded.
                this.callback.invoke("shell_cmd_settings_screen");
                return Boolean.TRUE;
            }
        }
    }
}
