package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.OSStateReducer;
import com.elsalix.cyrara.viewmodel.SaveValue2;
import com.elsalix.core.EnableGetDeviceInfo;
import com.elsalix.core.EnableLaunchApp;
import com.elsalix.core.EnableLaunchUri;
import com.elsalix.core.EnableShellCmd;
import com.elsalix.core.EnableShowToolCalling;
import com.elsalix.core.FallbackToCyrara;
import com.elsalix.core.SocksProxy;

/**
 * Turns one UI value into a SaveValue2 intent for the view model. The selector picks the config
 * key, and any selector outside 0 to 5 saves EnableLaunchApp.
 */
public final class SettingsToggleHandler implements functions.ConfigUpdater {
    public final int selector;
    public final OSStateReducer viewModel;

    public SettingsToggleHandler(OSStateReducer viewModel, int i1) {
        this.selector = i1;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.selector) {
            case 0: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableLaunchUri.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 1: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableGetDeviceInfo.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 2: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableShellCmd.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 3: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(SocksProxy.instance, (String) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 4: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(FallbackToCyrara.instance, (String) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            case 5: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableShowToolCalling.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
            default: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableLaunchApp.instance, (Boolean) p0);
                this.viewModel.onIntent(saveValueIntent2);
                break;
            }
        }
        // Returns Unit for every selector, so callers learn nothing about whether the save took
        // effect.
        return kotlin.Unit.INSTANCE;
    }
}
