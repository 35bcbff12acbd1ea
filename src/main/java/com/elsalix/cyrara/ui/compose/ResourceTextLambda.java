/*
 * A composable lambda that shows the string resource $resId as text. It resolves the string
 * through L3.l_2.m0 and shows it with E1.b. It emits only when L allows it, and otherwise calls O.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.material3.E1;

public final class ResourceTextLambda implements z2.p_2 {
    public final int $resId;

    public ResourceTextLambda(int resId) {
        this.$resId = resId;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        int intValue = ((Integer) obj2).intValue();
        // For intValue 2, (2 & 3) equals 2, so L gets false as its second argument. When L returns
        // false, O is called instead of drawing the text.
        if (composer.L(intValue & 1, (intValue & 3) != 2)) {
            E1.b(L3.l_2.m0(this.$resId, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
            composer.O();
        }
        return kotlin.s.a;
    }
}
