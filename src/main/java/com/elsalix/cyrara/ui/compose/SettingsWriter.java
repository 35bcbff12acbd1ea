package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.UpdateUIValue2;
import com.elsalix.cyrara.viewmodel.SettingsViewModel2;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kind decides where the string goes: 0 URL, 1 API key, 2 model name, 3 system prompt, any other
 * value timeout.
 */
public final class SettingsWriter implements Function1<Object, Object> {
    public final int kind;
    public final SettingsViewModel2 viewModel;

    public SettingsWriter(SettingsViewModel2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Each case sends exactly one UpdateUIValue2 to the view model and returns nothing
                // useful.
                String apiUrl = (String) obj;
                UpdateUIValue2 updateUIValue2 = new UpdateUIValue2(UrlKey.INSTANCE, apiUrl);
                SettingsViewModel2 settingsViewModel2 = this.viewModel;
                settingsViewModel2.dispatch(updateUIValue2);
                return Unit.INSTANCE;
            case 1:
                String apiKey = (String) obj;
                UpdateUIValue2 updateUIValue22 = new UpdateUIValue2(ApiKey.INSTANCE, apiKey);
                SettingsViewModel2 settingsViewModel22 = this.viewModel;
                settingsViewModel22.dispatch(updateUIValue22);
                return Unit.INSTANCE;
            case 2:
                String modelName = (String) obj;
                UpdateUIValue2 updateUIValue23 = new UpdateUIValue2(ModelName.INSTANCE, modelName);
                SettingsViewModel2 settingsViewModel23 = this.viewModel;
                settingsViewModel23.dispatch(updateUIValue23);
                return Unit.INSTANCE;
            case 3:
                String systemPrompt = (String) obj;
                UpdateUIValue2 updateUIValue24 = new UpdateUIValue2(SystemPrompt.INSTANCE, systemPrompt);
                SettingsViewModel2 settingsViewModel24 = this.viewModel;
                settingsViewModel24.dispatch(updateUIValue24);
                return Unit.INSTANCE;
            default:
                // Timeout arrives as a Long, not a String. A String here throws
                // ClassCastException.
                UpdateUIValue2 updateUIValue25 = new UpdateUIValue2(TimeoutKey.INSTANCE, (Long) obj);
                SettingsViewModel2 settingsViewModel25 = this.viewModel;
                settingsViewModel25.dispatch(updateUIValue25);
                return Unit.INSTANCE;
        }
    }
}
