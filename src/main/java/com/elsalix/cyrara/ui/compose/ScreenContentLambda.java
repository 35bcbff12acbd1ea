/*
 * Holds the four arguments of SettingsComposables.ToggleRow and repeats that call on whichever
 * composer invoke receives, always passing b_2.G(1) as flags.
 */
package com.elsalix.cyrara.ui.compose;

public final class ScreenContentLambda implements functions.Function2 {
    public final boolean primary;
    public final String title;
    public final String subtitle;
    public final functions.ConfigUpdater onAction;

    public ScreenContentLambda(boolean primary, String title, String subtitle, functions.ConfigUpdater onAction, int changed) {
        this.primary = primary;
        this.title = title;
        this.subtitle = subtitle;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        androidx.compose.runtime.m_2 composer;
        composer = (androidx.compose.runtime.m_2) p0;
        ((Integer) p1).getClass();
        // getClass only enforces that the second argument is a non-null Integer; its value never
        // reaches ToggleRow.
        int i14 = androidx.compose.runtime.b_2.G(1);
        SettingsComposables.ToggleRow(this.primary, this.title, this.subtitle, this.onAction, composer, i14);
        return kotlin.Unit.INSTANCE;
    }
}
