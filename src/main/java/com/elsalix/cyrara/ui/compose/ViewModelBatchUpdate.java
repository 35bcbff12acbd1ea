package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValue;
import com.elsalix.cyrara.viewmodel.base.ReducerBase;
import com.elsalix.cyrara.viewmodel.SettingsViewModel2;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelBatchUpdate implements Function0<Object> {
    public final SettingsViewModel2 viewModel;
    public final String title;
    public final String message;
    public final String hint;
    public final long timestamp;
    public final String source;

    public ViewModelBatchUpdate(SettingsViewModel2 viewModel, String title, String message, String hint, long timestamp, String source) {
        this.viewModel = viewModel;
        this.title = title;
        this.message = message;
        this.hint = hint;
        this.timestamp = timestamp;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Field names differ from their keys: title becomes the API key, message the URL, hint the
        // model name and source the system prompt.
        SaveValue saveValue = new SaveValue(ApiKey.INSTANCE, this.title);
        ReducerBase base = this.viewModel;
        base.dispatch(saveValue);
        this.viewModel.dispatch(new SaveValue(UrlKey.INSTANCE, this.message));
        this.viewModel.dispatch(new SaveValue(ModelName.INSTANCE, this.hint));
        // One save per setting, always in this fixed order.
        this.viewModel.dispatch(new SaveValue(TimeoutKey.INSTANCE, Long.valueOf(this.timestamp)));
        this.viewModel.dispatch(new SaveValue(SystemPrompt.INSTANCE, this.source));
        return Unit.INSTANCE;
    }
}
