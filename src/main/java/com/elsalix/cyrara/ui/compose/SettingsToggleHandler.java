/*
 * Forwards one value from a settings control to OSStateReducer.dispatch as a SaveValue2, keyed by
 * one of seven settings that selector picks. Proxy (selector 3) and FallbackToCyrara (selector 4)
 * take String values; all other keys take Boolean. A value of the wrong type fails its cast with
 * ClassCastException before dispatch is reached.
 */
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

public final class SettingsToggleHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int selector;
    public final OSStateReducer viewModel;

    public SettingsToggleHandler(OSStateReducer viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Apart from viewModel and selector the handler keeps no state, so each call dispatches
        // exactly one SaveValue2.
        switch (this.selector) {
            case 0: {
                this.viewModel.dispatch(new SaveValue2(EnableLaunchURI.INSTANCE, (Boolean) value));
                break;
            }
            case 1: {
                this.viewModel.dispatch(new SaveValue2(EnableGetDeviceInfo.INSTANCE, (Boolean) value));
                break;
            }
            case 2: {
                this.viewModel.dispatch(new SaveValue2(EnableShellCmd.INSTANCE, (Boolean) value));
                break;
            }
            case 3: {
                this.viewModel.dispatch(new SaveValue2(Proxy.INSTANCE, (String) value));
                break;
            }
            case 4: {
                this.viewModel.dispatch(new SaveValue2(FallbackToCyrara.INSTANCE, (String) value));
                break;
            }
            case 5: {
                this.viewModel.dispatch(new SaveValue2(EnableShowToolCalling.INSTANCE, (Boolean) value));
                break;
            }
            default: {
                // Reached for selector 6 and for any value outside 0 to 5.
                this.viewModel.dispatch(new SaveValue2(EnableLaunchApp.INSTANCE, (Boolean) value));
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
