/*
 * A two-argument composable lambda that replays SettingsComposables.TintedCard with a captured
 * tint, content lambda and modifier-taking content. It passes a changed mask derived from
 * $changedFlags and hands $defaultFlags through untouched.
 */
package com.elsalix.cyrara.ui.compose;

public final class ForwardingComposable implements z2.p_2 {
    public final int $tint;
    public final z2.p_2 $content;
    public final z2.q_2 modifiedContent;
    public final int $changedFlags;
    public final int $defaultFlags;

    public ForwardingComposable(int tint, z2.p_2 content, z2.q_2 modifiedContent, int changedFlags, int defaultFlags) {
        this.$tint = tint;
        this.$content = content;
        this.modifiedContent = modifiedContent;
        this.$changedFlags = changedFlags;
        this.$defaultFlags = defaultFlags;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set before G. For example, changedFlags 6 becomes G(7).
        int changed = androidx.compose.runtime.b_2.G(this.$changedFlags | 1);
        SettingsComposables.TintedCard(this.$tint, this.$content, this.modifiedContent, composer, changed, this.$defaultFlags);
        return kotlin.s.a;
    }
}
