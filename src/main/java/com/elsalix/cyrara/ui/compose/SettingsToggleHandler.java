package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.OSStateReducer;
import com.elsalix.cyrara.viewmodel.SaveValue2;
import com.elsalix.core.EnableGetDeviceInfo;
import com.elsalix.core.EnableLaunchApp;
import com.elsalix.core.EnableLaunchURI;
import com.elsalix.core.EnableShellCmd;
import com.elsalix.core.EnableShowToolCalling;
import com.elsalix.core.FallbackToCyrara;
import com.elsalix.core.Proxy;

/**
 * Turns one UI value into a SaveValue2 intent for the view model. The selector picks the config
 * key, and any selector outside 0 to 5 saves EnableLaunchApp.
 */
public final class SettingsToggleHandler implements kotlin.jvm.functions.Function1<Object, Object> {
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
                saveValueIntent2 = new SaveValue2(EnableLaunchURI.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 1: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableGetDeviceInfo.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 2: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableShellCmd.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 3: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(Proxy.INSTANCE, (String) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 4: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(FallbackToCyrara.INSTANCE, (String) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            case 5: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableShowToolCalling.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
            default: {
                SaveValue2 saveValueIntent2;
                saveValueIntent2 = new SaveValue2(EnableLaunchApp.INSTANCE, (Boolean) p0);
                this.viewModel.dispatch(saveValueIntent2);
                break;
            }
        }
        // Returns Unit for every selector, so callers learn nothing about whether the save took
        // effect.
        return kotlin.Unit.INSTANCE;
    }
}
