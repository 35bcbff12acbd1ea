/*
 * Adapts one functions.Provider into a two-argument content lambda taking a composer and an
 * Integer flags value, with the selector choosing which composable receives the provider.
 * Selectors 0, 1, 2, 4 and 6 test the flags before drawing and call O on the composer when the
 * test fails. Selectors 3, 5 and the default ignore the incoming flags and pass b_2.G(1) instead.
 * CyraraScreens uses selector 1 in HomeScreen, selector 2 inside SettingsDialog and selector 3 as
 * SettingsDialog's restart object.
 */
package com.elsalix.cyrara.ui.compose;

public final class ComposeSlotLambda implements functions.Function2 {
    public final int selector;
    public final functions.Provider content;

    /**
     * SettingsDialog calls this constructor with its own int argument first and selector 3 for its
     * restart object.
     */
    public ComposeSlotLambda(int changed, int selector, functions.Provider content) {
        this.selector = selector;
        this.content = content;
    }

    public ComposeSlotLambda(functions.Provider content, int selector) {
        this.selector = selector;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (selector) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) o;
                int flags = (Integer) o2;
                // The second argument to L is false only when the low two bits of flags equal 2;
                // for example, flags 2 or 6 give false, and flags 0, 1 or 3 give true.
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    androidx.compose.runtime.internal.a_2 iconContent;
                    iconContent = SettingsComposables.iconContent;
                    // Cases 2 and 6 make the same D_2.d call, but they add tintedIconButtonColors
                    // and a different icon, and their last argument is 54 instead of 62.
                    androidx.compose.material3.D_2.d(content, null, false, null, null, iconContent, composer, 1572864, 62);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) o;
                int flags = (Integer) o2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    // SettingsDialog wraps this same provider in a selector-2 ComposeSlotLambda
                    // inside a TintedCard.
                    CyraraScreens.SettingsDialog(content, composer, 0);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) o;
                int flags = (Integer) o2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    androidx.compose.material3.D_2.d(content, null, false, SettingsComposables.tintedIconButtonColors(composer), null, SettingsComposables.tintedIcon, composer, 1572864, 54);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                ((Integer) o2).intValue();
                // The Integer is unboxed only to enforce its type, and SettingsDialog receives
                // b_2.G(1) whatever flags the caller passed.
                CyraraScreens.SettingsDialog(content, (androidx.compose.runtime.m_2) o, androidx.compose.runtime.b_2.G(1));
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) o;
                int flags = (Integer) o2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    // The default branch also draws ContentCard with the same content, but without
                    // the flags test.
                    SettingsComposables.ContentCard(content, composer, 0);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                ((Integer) o2).intValue();
                // Same pattern as case 3, but targeting ShellCmdScreen.
                SettingsComposables.ShellCmdScreen(content, (androidx.compose.runtime.m_2) o, androidx.compose.runtime.b_2.G(1));
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) o;
                int flags = (Integer) o2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    androidx.compose.material3.D_2.d(content, null, false, SettingsComposables.tintedIconButtonColors(composer), null, SettingsComposables.tintedActionIcon, composer, 1572864, 54);
                } else {
                    composer.O();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Integer) o2).intValue();
                // Reached for selector 7 and for every value not listed above.
                SettingsComposables.ContentCard(content, (androidx.compose.runtime.m_2) o, androidx.compose.runtime.b_2.G(1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
