package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValue;
import com.elsalix.cyrara.viewmodel.SettingsViewModel;
import com.elsalix.cyrara.viewmodel.UpdateUiValue;
import com.elsalix.core.EnableRootAccessForShellCmd;
import com.elsalix.core.IsShellUsingBlackList;
import com.elsalix.core.ShellCmdList;

/**
 * Selectors 0 and 1 save Boolean settings. Every other selector only sends UpdateUiValue for
 * ShellCmdList with a String.
 */
public final class PreferenceHandler implements functions.ConfigUpdater {
    public final int selector;
    public final SettingsViewModel viewModel;

    public PreferenceHandler(SettingsViewModel viewModel, int i1) {
        this.selector = i1;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: {
                SaveValue saveValueIntent2;
                saveValueIntent2 = new SaveValue(EnableRootAccessForShellCmd.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 1: {
                SaveValue saveValueIntent2;
                saveValueIntent2 = new SaveValue(IsShellUsingBlackList.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            default: {
                UpdateUiValue updateUiValueIntent2;
                updateUiValueIntent2 = new UpdateUiValue(ShellCmdList.instance, (String) p0);
                this.viewModel.onIntent(updateUiValueIntent2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
