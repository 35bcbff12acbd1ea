/*
 * Four-argument content that receives an animation scope, a nullable ToastInfo, a composer and a
 * changed mask. When a ToastInfo is present, it draws a v1.a container with a q.e.a(28) shape and
 * the toast's backgroundColor, wrapping a ComposeLambda built from the toast. When it is absent,
 * it emits an empty group.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.material3.v1;
import app.ui.ComposeLambda;

public final class OptionalBadgeContent implements z2.r {
    @Override
    public final Object s(Object obj, Object obj2, Object obj3, Object obj4) {
        androidx.compose.animation.f_2 AnimatedVisibility = (androidx.compose.animation.f_2) obj;
        ToastInfo toastInfo = (ToastInfo) obj2;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj3;
        Integer changed = (Integer) obj4;
        if (toastInfo != null) {
            composer.U(81005728);
            v1.a(androidx.compose.ui.n_2.g, q.e.a(28), toastInfo.backgroundColor, 0L, 0.0f, 0.0f, androidx.compose.runtime.internal.b_2.e(-897392564, new ComposeLambda(4, toastInfo), composer), composer, 12582918, 120);
        } else {
            // With a null toast, only a keyed group is opened. The shared o(false) below then
            // closes whichever group was opened.
            composer.U(77595852);
        }
        composer.o(false);
        return kotlin.s.a;
    }
}
