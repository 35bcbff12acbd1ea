package com.elsalix.cyrara.ui.compose;

import com.elsalix.cyrara.viewmodel.PrimaryButtonIntent;
import com.elsalix.cyrara.viewmodel.SecondaryButtonIntent;

/**
 * Sends one fixed value to callback per selector. Selectors 3 and 4 both send FALSE.
 */
public final class ViewModelActionLambda implements functions.Provider {
    public final int selector;
    public final functions.ConfigUpdater callback;

    public ViewModelActionLambda(functions.ConfigUpdater callback, int i1) {
        this.selector = i1;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                this.callback.invoke(PrimaryButtonIntent.instance);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                this.callback.invoke(SecondaryButtonIntent.instance);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                this.callback.invoke(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                this.callback.invoke(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Any selector above 4 sends the route string "shell_cmd_settings_screen". It is
                // the only case that returns TRUE instead of Unit.
                this.callback.invoke("shell_cmd_settings_screen");
                Boolean bool7 = Boolean.TRUE;
                return bool7;
            }
        }
    }
}
