/*
 * Turns one new value from a shell-command settings control into a call to
 * ShellCmdSettingsViewModel.dispatch, with selector choosing the key and intent type. Selectors 0
 * and 1 send SaveValueIntent with a Boolean value for the root-access and blacklist keys. Every
 * other selector sends UpdateUIValue with a String for ShellCmdList.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.SaveValueIntent;
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel;
import com.elsalix.cyrara.viewmodel.UpdateUIValue;
import com.elsalix.core.EnableRootAccessForShellCmd;
import com.elsalix.core.IsShellUsingBlackList;
import com.elsalix.core.ShellCmdList;

public final class PreferenceHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int selector;
    public final ShellCmdSettingsViewModel viewModel;

    public PreferenceHandler(ShellCmdSettingsViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.selector) {
            case 0: {
                // A value that is not a Boolean fails the cast with ClassCastException before
                // dispatch runs.
                this.viewModel.dispatch(new SaveValueIntent(EnableRootAccessForShellCmd.INSTANCE, (Boolean) value));
                break;
            }
            case 1: {
                this.viewModel.dispatch(new SaveValueIntent(IsShellUsingBlackList.INSTANCE, (Boolean) value));
                break;
            }
            default: {
                // The command list goes through UpdateUIValue rather than SaveValueIntent, and the
                // value must be a String.
                this.viewModel.dispatch(new UpdateUIValue(ShellCmdList.INSTANCE, (String) value));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
