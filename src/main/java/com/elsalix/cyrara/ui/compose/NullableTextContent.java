/*
 * A composable lambda that shows primaryText when $primary is true, otherwise fallbackText. It
 * emits text only when the chosen string is non-null.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.material3.E1;

public final class NullableTextContent implements z2.p_2 {
    public final String $primaryText;
    public final String $fallbackText;
    public final boolean $primary;

    public NullableTextContent(String primaryText, String fallbackText, boolean primary) {
        this.$primary = primary;
        this.$primaryText = primaryText;
        this.$fallbackText = fallbackText;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        String str;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // When L returns false, for example for intValue 2, the text is not chosen or emitted and
        // O is called instead.
        if (composer.L(intValue & 1, (intValue & 3) != 2)) {
            if (this.$primary) {
                str = this.$primaryText;
            } else {
                str = this.$fallbackText;
            }
            // Each branch opens its own keyed group with U and closes it with o(false). A null
            // string therefore still leaves the group balanced, just with nothing inside it.
            if (str == null) {
                composer.U(-309499906);
                composer.o(false);
            } else {
                composer.U(-309499905);
                E1.b(str, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                composer.o(false);
            }
        } else {
            composer.O();
        }
        return kotlin.s.a;
    }
}
