package com.elsalix.cyrara.ui.compose;

import androidx.compose.foundation.layout.X_2;

public final class ConditionalButtonContent implements functions.Function3 {
    public final boolean primary;
    public final functions.ConfigUpdater onAction;
    public final boolean secondary;

    public ConditionalButtonContent(functions.ConfigUpdater onAction, boolean primary, boolean secondary) {
        this.primary = primary;
        this.onAction = onAction;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        X_2 rowScope = (X_2) p0;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) p1;
        int flags = (Integer) p2;
        // Mask 17 tests bits 0 and 4, and the second argument is false only when flags & 17 equals
        // 16; for example, flags 16 or 18 give false, and flags 0 or 17 give true.
        if (composer.L(flags & 1, (flags & 17) != 16)) {
            boolean primary = this.primary;
            functions.ConfigUpdater onAction = this.onAction;
            androidx.compose.runtime.Q_2 empty = androidx.compose.runtime.i_2.a;
            // Because primary is tested first, setting both flags draws only the primary button.
            if (primary) {
                composer.U(-1308806771);
                boolean changed = composer.f(onAction);
                Object configStore = composer.I();
                if (changed || configStore == empty) {
                    // Selector 0 makes the click call onAction with ChatSendEvent.
                    ViewModelActionLambda viewModelActionLambda = new ViewModelActionLambda(onAction, 0);
                    configStore = viewModelActionLambda;
                    composer.f0(configStore);
                }
                androidx.compose.runtime.internal.a_2 buttonContent = SettingsComposables.primaryIcon;
                androidx.compose.material3.D_2.d((functions.Provider) configStore, null, false, null, null, buttonContent, composer, 1572864, 62);
                composer.o(false);
            }
            else if (this.secondary) {
                composer.U(-1308428757);
                boolean changed = composer.f(onAction);
                Object configStore2 = composer.I();
                if (changed || configStore2 == empty) {
                    // Selector 1 makes the click call onAction with ChatCancelEvent.
                    ViewModelActionLambda viewModelActionLambda2 = new ViewModelActionLambda(onAction, 1);
                    configStore2 = viewModelActionLambda2;
                    composer.f0(configStore2);
                }
                androidx.compose.runtime.internal.a_2 buttonContent2 = SettingsComposables.secondaryIcon;
                androidx.compose.material3.D_2.d((functions.Provider) configStore2, null, false, null, null, buttonContent2, composer, 1572864, 62);
                composer.o(false);
            }
            else {
                composer.U(-1308128088);
                Object configStore3 = composer.I();
                // The idle handler does not capture onAction, so only the empty-sentinel check
                // decides whether a new ServiceProvider is stored.
                if (configStore3 == empty) {
                    app.text.cursor.ServiceProvider serviceProvider = new app.text.cursor.ServiceProvider(29);
                    configStore3 = serviceProvider;
                    composer.f0(configStore3);
                }
                androidx.compose.runtime.internal.a_2 buttonContent3 = SettingsComposables.idleIcon;
                androidx.compose.material3.D_2.d((functions.Provider) configStore3, null, false, null, null, buttonContent3, composer, 1572870, 62);
                composer.o(false);
            }
        } else {
            composer.O();
        }
        return kotlin.Unit.INSTANCE;
    }
}
