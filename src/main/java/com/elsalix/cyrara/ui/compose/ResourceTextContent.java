/*
 * A three-argument composable content whose variant picks a string resource. The resource is
 * resolved through L3.l_2.m0 and shown with E1.b. Variants 0 and 3 show resource 2131755269,
 * variant 1 and every other value show 2131755058, and variant 2 emits no text. Each branch first
 * asks L whether it may draw, and calls O when it may not.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.foundation.layout.X_2;
import androidx.compose.material3.E1;

public final class ResourceTextContent implements z2.q_2 {
    // Selects which string resource is shown; variant 2 renders nothing.
    public final int variant;

    public ResourceTextContent(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                X_2 defaultMinSize = (X_2) obj;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Mask 17 covers bits 0 and 4. The second argument to L is false only when those
                // bits equal 16. For example, intValue 18 gives false, while 17 gives true.
                if (composer.L(intValue & 1, (intValue & 17) != 16)) {
                    E1.b(L3.l_2.m0(2131755269, composer), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.O();
                }
                return kotlin.s.a;
            case 1:
                X_2 defaultMinSize2 = (X_2) obj;
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                if (composer2.L(intValue2 & 1, (intValue2 & 17) != 16)) {
                    E1.b(L3.l_2.m0(2131755058, composer2), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                } else {
                    composer2.O();
                }
                return kotlin.s.a;
            case 2:
                X_2 defaultMinSize3 = (X_2) obj;
                androidx.compose.runtime.m_2 composer3 = (androidx.compose.runtime.m_2) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                // The condition is inverted: when L returns true, this branch returns without
                // emitting anything, and O runs only when L returns false.
                if (!composer3.L(intValue3 & 1, (intValue3 & 17) != 16)) {
                    composer3.O();
                }
                return kotlin.s.a;
            case 3:
                X_2 defaultMinSize4 = (X_2) obj;
                androidx.compose.runtime.m_2 composer4 = (androidx.compose.runtime.m_2) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                if (composer4.L(intValue4 & 1, (intValue4 & 17) != 16)) {
                    // This shows the same resource as variant 0.
                    E1.b(L3.l_2.m0(2131755269, composer4), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.O();
                }
                return kotlin.s.a;
            // Covers variant 4 and any other value, negatives included, all showing 2131755058.
            default:
                X_2 defaultMinSize5 = (X_2) obj;
                androidx.compose.runtime.m_2 composer5 = (androidx.compose.runtime.m_2) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                if (composer5.L(intValue5 & 1, (intValue5 & 17) != 16)) {
                    E1.b(L3.l_2.m0(2131755058, composer5), null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                } else {
                    composer5.O();
                }
                return kotlin.s.a;
        }
    }
}
