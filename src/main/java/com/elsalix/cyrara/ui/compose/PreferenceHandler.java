package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValueIntent;
import com.elsalix.cyrara.viewmodel.SettingsViewModel;
import com.elsalix.cyrara.viewmodel.UpdateUIValue;
import com.elsalix.core.EnableRootAccessForShellCmd;
import com.elsalix.core.IsShellUsingBlackList;
import com.elsalix.core.ShellCmdList;

/**
 * Selectors 0 and 1 save Boolean settings. Every other selector only sends UpdateUiValue for
 * ShellCmdList with a String.
 */
public final class PreferenceHandler implements kotlin.jvm.functions.Function1<Object, Object> {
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
                SaveValueIntent saveValueIntent2;
                saveValueIntent2 = new SaveValueIntent(EnableRootAccessForShellCmd.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 1: {
                SaveValueIntent saveValueIntent2;
                saveValueIntent2 = new SaveValueIntent(IsShellUsingBlackList.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            default: {
                UpdateUIValue updateUiValueIntent2;
                updateUiValueIntent2 = new UpdateUIValue(ShellCmdList.INSTANCE, (String) p0);
                this.viewModel.dispatch(updateUiValueIntent2);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
