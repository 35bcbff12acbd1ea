/*
 * A two-argument composable lambda that replays a call to SettingsComposables.AnimatedChipButton
 * with the ten values captured at construction. The composer comes from the first argument. The
 * Integer second argument is only checked for null. The changedFlags constructor parameter is not
 * stored, so it never reaches the call.
 */
package com.elsalix.cyrara.ui.compose;

public final class ComposeCallWrapper implements z2.p_2 {
    public final androidx.compose.ui.q_2 $modifier;
    public final String $label;
    public final D2.d_2 $startPadding;
    public final D2.d_2 $topPadding;
    public final D2.d_2 $endPadding;
    public final long $containerColor;
    public final androidx.compose.ui.text.I_2 $textStyle;
    public final z2.a_2 $onClick;
    public final androidx.compose.foundation.interaction.k_2 $interactionSource;
    public final boolean $enabled;

    public ComposeCallWrapper(androidx.compose.ui.q_2 modifier, String label, androidx.compose.ui.text.I_2 textStyle, D2.d_2 startPadding, D2.d_2 topPadding, D2.d_2 endPadding, long containerColor, z2.a_2 onClick, androidx.compose.foundation.interaction.k_2 interactionSource, boolean enabled, int changedFlags) {
        this.$modifier = modifier;
        this.$label = label;
        this.$textStyle = textStyle;
        this.$startPadding = startPadding;
        this.$topPadding = topPadding;
        this.$endPadding = endPadding;
        this.$containerColor = containerColor;
        this.$onClick = onClick;
        this.$interactionSource = interactionSource;
        this.$enabled = enabled;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        // G always receives the constant 1, so every replay passes the same changed value,
        // whatever flags the constructor was given.
        int changed = androidx.compose.runtime.b_2.G(1);
        // Arguments are passed in constructor order, except that textStyle moves ahead of the
        // three paddings.
        SettingsComposables.AnimatedChipButton(this.$modifier, this.$label, this.$textStyle, this.$startPadding, this.$topPadding, this.$endPadding, this.$containerColor, this.$onClick, this.$interactionSource, this.$enabled, composer, changed);
        return kotlin.s.a;
    }
}
