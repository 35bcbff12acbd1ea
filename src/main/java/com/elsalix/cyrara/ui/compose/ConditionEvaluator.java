/*
 * Turns a Boolean result into view-model and Context work for the main settings screen. The
 * constructor always fixes kind at 0, and invoke's switch sends every kind down one path. That
 * path dispatches to MainSettingsViewModel and may call ContextActions.open with the stored
 * context, label and message.
 */
package com.elsalix.cyrara.ui.compose;

import android.content.Context;

import com.elsalix.cyrara.viewmodel.NoOpAction;
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.ContextActions;

public final class ConditionEvaluator implements Function1<Object, Object> {
    public final int kind;
    public final Object viewModel;
    public final Object context;
    public final Object message;
    public final String label;

    /**
     * kind 0 holds the view model, context, label and message.
     */
    public ConditionEvaluator(MainSettingsViewModel viewModel, Context context, String label, String message) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.context = context;
        this.label = label;
        this.message = message;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
            default:
                // NoOpAction is sent whatever the answer. The message is shared only when confirmed
                // is true.
                boolean confirmed = (Boolean) obj;
                ((MainSettingsViewModel) this.viewModel).dispatch(NoOpAction.INSTANCE);
                if (confirmed) {
                    // context and message are stored as Object, but the only constructor takes a
                    // Context and a String, so these casts hold.
                    ContextActions.open((Context) this.context, this.label, (String) this.message);
                }
                return Unit.INSTANCE;
        }
    }
}
