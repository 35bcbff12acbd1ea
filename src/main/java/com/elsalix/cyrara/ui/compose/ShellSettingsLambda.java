/*
 * Holds the four arguments for ChatComposables.ActionRow and repeats that call on the composer
 * passed to invoke, always with b_2.G(1) as flags.
 */
package com.elsalix.cyrara.ui.compose;

public final class ShellSettingsLambda implements functions.Function2 {
    public final boolean primary;
    public final boolean secondary;
    public final functions.Provider content;
    public final functions.ConfigUpdater onAction;

    public ShellSettingsLambda(boolean primary, boolean secondary, functions.Provider content, functions.ConfigUpdater onAction, int changed) {
        this.primary = primary;
        this.secondary = secondary;
        this.content = content;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.m_2 composer;
        composer = (androidx.compose.runtime.m_2) p0;
        ((Integer) p1).getClass();
        // The Integer argument is only type-checked through getClass; its value does not reach
        // ActionRow.
        int i14 = androidx.compose.runtime.b_2.G(1);
        ChatComposables.ActionRow(this.primary, this.secondary, this.content, this.onAction, composer, i14);
        return kotlin.Unit.INSTANCE;
    }
}
