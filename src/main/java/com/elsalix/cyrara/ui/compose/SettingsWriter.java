package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.UpdateUIValue2;
import com.elsalix.cyrara.viewmodel.u_2;
import com.elsalix.core.ApiKey;
import com.elsalix.core.ModelName;
import com.elsalix.core.SystemPrompt;
import com.elsalix.core.TimeoutKey;
import com.elsalix.core.UrlKey;

import z2.l_2;

/**
 * kind decides where the string goes: 0 URL, 1 API key, 2 model name, 3 system prompt, any other
 * value timeout.
 */
public final class SettingsWriter implements l_2 {
    public final int kind;
    public final u_2 viewModel;

    public SettingsWriter(u_2 viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object p(Object obj) {
        switch (this.kind) {
            case 0:
                // Each case sends exactly one UpdateUIValue2 to the view model and returns nothing
                // useful.
                String apiUrl = (String) obj;
                UpdateUIValue2 updateUIValue2 = new UpdateUIValue2(UrlKey.a, apiUrl);
                u_2 settingsViewModel2 = this.viewModel;
                settingsViewModel2.h(updateUIValue2);
                return kotlin.s.a;
            case 1:
                String apiKey = (String) obj;
                UpdateUIValue2 updateUIValue22 = new UpdateUIValue2(ApiKey.a, apiKey);
                u_2 settingsViewModel22 = this.viewModel;
                settingsViewModel22.h(updateUIValue22);
                return kotlin.s.a;
            case 2:
                String modelName = (String) obj;
                UpdateUIValue2 updateUIValue23 = new UpdateUIValue2(ModelName.a, modelName);
                u_2 settingsViewModel23 = this.viewModel;
                settingsViewModel23.h(updateUIValue23);
                return kotlin.s.a;
            case 3:
                String systemPrompt = (String) obj;
                UpdateUIValue2 updateUIValue24 = new UpdateUIValue2(SystemPrompt.a, systemPrompt);
                u_2 settingsViewModel24 = this.viewModel;
                settingsViewModel24.h(updateUIValue24);
                return kotlin.s.a;
            default:
                // Timeout arrives as a Long, not a String. A String here throws
                // ClassCastException.
                UpdateUIValue2 updateUIValue25 = new UpdateUIValue2(TimeoutKey.a, (Long) obj);
                u_2 settingsViewModel25 = this.viewModel;
                settingsViewModel25.h(updateUIValue25);
                return kotlin.s.a;
        }
    }
}
