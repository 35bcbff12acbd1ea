/*
 * Saves five settings by dispatching one SaveValue each to MainSettingsViewModel, in the order API
 * key, URL, model name, timeout, system prompt. The values are fixed in final fields at
 * construction, so every call of invoke saves the same snapshot, whatever the source values become
 * later.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValue;
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelBatchUpdate implements Function0<Object> {
    public final MainSettingsViewModel viewModel;
    public final String apiKey;
    public final String url;
    public final String modelName;
    public final long timeout;
    public final String systemPrompt;

    public ViewModelBatchUpdate(MainSettingsViewModel viewModel, String apiKey, String url, String modelName, long timeout, String systemPrompt) {
        this.viewModel = viewModel;
        this.apiKey = apiKey;
        this.url = url;
        this.modelName = modelName;
        this.timeout = timeout;
        this.systemPrompt = systemPrompt;
    }

    @Override
    public final Object invoke() {
        this.viewModel.dispatch(new SaveValue(ApiKey.INSTANCE, this.apiKey));
        this.viewModel.dispatch(new SaveValue(UrlKey.INSTANCE, this.url));
        this.viewModel.dispatch(new SaveValue(ModelName.INSTANCE, this.modelName));
        // timeout is autoboxed to Long here, the same type SettingsWriter sends for TimeoutKey.
        this.viewModel.dispatch(new SaveValue(TimeoutKey.INSTANCE, this.timeout));
        this.viewModel.dispatch(new SaveValue(SystemPrompt.INSTANCE, this.systemPrompt));
        return Unit.INSTANCE;
    }
}
