/*
 * Turns one edited value into an UpdateUIValue2 dispatch on MainSettingsViewModel, with kind
 * choosing the key: 0 URL, 1 API key, 2 model name, 3 system prompt, any other value the timeout.
 * Kinds 0 to 3 expect a String and the timeout branch a Long. A value of the wrong type throws
 * ClassCastException before anything is dispatched, while null is dispatched as it is.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.UpdateUIValue2;
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SettingsWriter implements Function1<Object, Object> {
    public final int kind;
    public final MainSettingsViewModel viewModel;

    public SettingsWriter(MainSettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                this.viewModel.dispatch(new UpdateUIValue2(UrlKey.INSTANCE, (String) obj));
                return Unit.INSTANCE;
            case 1:
                this.viewModel.dispatch(new UpdateUIValue2(ApiKey.INSTANCE, (String) obj));
                return Unit.INSTANCE;
            case 2:
                this.viewModel.dispatch(new UpdateUIValue2(ModelName.INSTANCE, (String) obj));
                return Unit.INSTANCE;
            case 3:
                this.viewModel.dispatch(new UpdateUIValue2(SystemPrompt.INSTANCE, (String) obj));
                return Unit.INSTANCE;
            default:
                // The cast is to Long, so an Integer timeout fails here; callers must box the
                // value as Long.
                this.viewModel.dispatch(new UpdateUIValue2(TimeoutKey.INSTANCE, (Long) obj));
                return Unit.INSTANCE;
        }
    }
}
