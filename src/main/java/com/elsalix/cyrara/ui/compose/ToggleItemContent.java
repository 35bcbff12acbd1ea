/*
 * A two-argument composable lambda that replays SettingsComposables.KeyInputRow with a captured
 * key, title, subtitle and two callbacks. It applies G with bit 0 set to $changedFlags and passes
 * $flags through as the last argument.
 */
package com.elsalix.cyrara.ui.compose;

import com.elsalix.core.Key;

public final class ToggleItemContent implements z2.p_2 {
    public final int $changedFlags;
    public final int $flags;
    public final Key $key;
    public final z2.l_2 $onToggle;
    public final z2.l_2 $onLongClick;
    public final String $subtitle;
    public final String $title;

    public ToggleItemContent(Key key, String title, String subtitle, z2.l_2 onToggle, z2.l_2 onLongClick, int changedFlags, int flags) {
        this.$key = key;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onToggle = onToggle;
        this.$onLongClick = onLongClick;
        this.$changedFlags = changedFlags;
        this.$flags = flags;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on. For example, changedFlags 2 becomes G(3), while $flags is not
        // changed.
        int changed = androidx.compose.runtime.b_2.G(this.$changedFlags | 1);
        SettingsComposables.KeyInputRow(this.$key, this.$title, this.$subtitle, this.$onToggle, this.$onLongClick, composer, changed, this.$flags);
        return kotlin.s.a;
    }
}
