/*
 * A composable modifier factory that makes an element visually respond to presses reported by a
 * shared interaction source. A press state read from that source selects, for each of five D2.d_2
 * ranges, either its h or its g value as an animation target. The animated paddings and corner
 * radius are then applied through d_2.v and a rounded clip. A side effect keyed on the pressed
 * Boolean is launched with a composition-local value. Finally, g_2.e is chained on with the same
 * interaction source and a click handler cached once.
 */
package com.elsalix.cyrara.ui.compose;

import app.text.cursor.ServiceProvider;

import androidx.compose.runtime.F0_2;
import androidx.compose.ui.platform.j0_2;

public final class PressableScalingModifier implements z2.q_2 {
    public final D2.d_2 $bottomPadding;
    public final D2.d_2 $cornerRadius;
    public final D2.d_2 $endPadding;
    public final androidx.compose.foundation.interaction.k_2 $interactionSource;
    public final D2.d_2 $startPadding;
    public final D2.d_2 $topPadding;

    public PressableScalingModifier(androidx.compose.foundation.interaction.k_2 interactionSource, D2.d_2 startPadding, D2.d_2 topPadding, D2.d_2 endPadding, D2.d_2 bottomPadding, D2.d_2 cornerRadius) {
        this.$interactionSource = interactionSource;
        this.$startPadding = startPadding;
        this.$topPadding = topPadding;
        this.$endPadding = endPadding;
        this.$bottomPadding = bottomPadding;
        this.$cornerRadius = cornerRadius;
    }

    @Override
    public final Object m(Object obj, Object obj2, Object obj3) {
        androidx.compose.ui.q_2 modifier = (androidx.compose.ui.q_2) obj;
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj2;
        ((Integer) obj3).getClass();
        // This group stays open for the whole method and is closed by o(false) just before
        // returning.
        composer.U(639010659);
        androidx.compose.foundation.interaction.k_2 interactionSource = this.$interactionSource;
        // The Boolean in this state serves as the effect key and also picks the target for all
        // five animations.
        androidx.compose.runtime.V_2 pressed = androidx.compose.foundation.interaction.g_2.b(interactionSource, composer, 0);
        // This reads the composition local j0_2.l. The value is handed to the effect and counts
        // toward deciding whether to rebuild it.
        D.a_2 localValue = (D.a_2) composer.j(j0_2.l);
        Boolean pressedValue = Boolean.valueOf(((Boolean) pressed.getValue()).booleanValue());
        // The effect is rebuilt when the pressed state object or localValue changes. f(null) adds
        // a constant null comparison.
        boolean changed = composer.f(pressed) | composer.f(null) | composer.h(localValue);
        Object effect = composer.I();
        if (changed || effect == androidx.compose.runtime.i_2.a) {
            effect = new EXTKt$pressableScaling$1$1$1(localValue, pressed, null);
            composer.f0(effect);
        }
        // Because the effect is keyed on pressedValue, it restarts each time the pressed Boolean
        // flips, for example from false to true.
        androidx.compose.runtime.b_2.f(composer, pressedValue, (z2.p_2) effect);
        // While pressed, each value animates from the range's start to its end.
        F0_2 startPaddingState = androidx.compose.animation.core.c_2.a(((Boolean) pressed.getValue()).booleanValue() ? this.$startPadding.h : this.$startPadding.g, "startPadding", composer, 384, 10);
        F0_2 topPaddingState = androidx.compose.animation.core.c_2.a(((Boolean) pressed.getValue()).booleanValue() ? this.$topPadding.h : this.$topPadding.g, "topPadding", composer, 384, 10);
        F0_2 endPaddingState = androidx.compose.animation.core.c_2.a(((Boolean) pressed.getValue()).booleanValue() ? this.$endPadding.h : this.$endPadding.g, "endPadding", composer, 384, 10);
        F0_2 bottomPaddingState = androidx.compose.animation.core.c_2.a(((Boolean) pressed.getValue()).booleanValue() ? this.$bottomPadding.h : this.$bottomPadding.g, "bottomPadding", composer, 384, 10);
        F0_2 cornerRadiusState = androidx.compose.animation.core.c_2.a(((Boolean) pressed.getValue()).booleanValue() ? this.$cornerRadius.h : this.$cornerRadius.g, "cornerRadius", composer, 384, 10);
        // Padding is applied before the clip, so the clip shape sits inside the padded area.
        // intValue() drops any fraction of an animated value; for example, 7.6 becomes 7.
        androidx.compose.ui.q_2 clipped = androidx.compose.ui.draw.f_2.b(androidx.compose.foundation.layout.d_2.v(modifier, ((Number) startPaddingState.getValue()).intValue(), ((Number) topPaddingState.getValue()).intValue(), ((Number) endPaddingState.getValue()).intValue(), ((Number) bottomPaddingState.getValue()).intValue()), q.e.a(((Number) cornerRadiusState.getValue()).intValue()));
        Object onClick = composer.I();
        // Only the empty sentinel is checked, so this handler is built on the first pass and
        // reused afterwards.
        if (onClick == androidx.compose.runtime.i_2.a) {
            onClick = new ServiceProvider(29);
            composer.f0(onClick);
        }
        // The same interaction source that drives the press animation is passed here, so presses
        // handled by this modifier feed the animation.
        androidx.compose.ui.q_2 result = androidx.compose.foundation.g_2.e(clipped, interactionSource, null, false, null, (z2.a_2) onClick, 28);
        composer.o(false);
        return result;
    }
}
