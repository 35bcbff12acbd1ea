/*
 * A two-argument composable lambda that replays one of two screen calls with a captured key,
 * enabled flag, selection callback and content. Which call is made depends on the constructor
 * used. The z2.l_2-content constructor leads to SettingsComposables.KeyConfirmDialog, and the
 * z2.a_2-content constructor leads to CyraraScreens.ToggleItem.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.core.Key;

public final class DelegatingComposable implements z2.p_2 {
    /**
     * Each constructor fixes this value: the z2.a_2 constructor sets 1 and the z2.l_2 constructor
     * sets 0. n casts $content to the matching type, so a mismatched pair would throw
     * ClassCastException.
     */
    public final int variant;
    /**
     * In variant 0 this mask goes through G with bit 0 set. In variant 1 it is passed unchanged as
     * ToggleItem's last argument.
     */
    public final int $changedFlags;
    public final kotlin.d_2 $content;
    public final boolean $enabled;
    public final Key $key;
    public final z2.l_2 $onSelect;

    public DelegatingComposable(Key key, boolean enabled, z2.l_2 onSelect, z2.a_2 content, int unusedFlags, int changedFlags) {
        this.variant = 1;
        this.$key = key;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$content = content;
        this.$changedFlags = changedFlags;
    }

    public DelegatingComposable(Key key, boolean enabled, z2.l_2 onSelect, z2.l_2 content, int changedFlags) {
        this.variant = 0;
        this.$key = key;
        this.$enabled = enabled;
        this.$onSelect = onSelect;
        this.$content = content;
        this.$changedFlags = changedFlags;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                z2.l_2 content = (z2.l_2) this.$content;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).getClass();
                // Bit 0 is forced on before G. For example, changedFlags 4 becomes G(5).
                int changed = androidx.compose.runtime.b_2.G(this.$changedFlags | 1);
                SettingsComposables.KeyConfirmDialog(this.$key, this.$enabled, this.$onSelect, content, composer, changed);
                return kotlin.s.a;
            default:
                z2.a_2 content2 = (z2.a_2) this.$content;
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                ((Integer) obj2).getClass();
                // This branch ignores $changedFlags for the G mask and always passes G(1).
                int changed2 = androidx.compose.runtime.b_2.G(1);
                CyraraScreens.ToggleItem(this.$key, this.$enabled, this.$onSelect, content2, composer2, changed2, this.$changedFlags);
                return kotlin.s.a;
        }
    }
}
