/*
 * A two-argument composable lambda that replays SettingsComposables.TextInputField with twelve
 * captured values. It passes them in the same order the constructor received them, followed by two
 * changed masks and a flags value. It null-checks the Integer argument but does not use its value.
 */
package com.elsalix.cyrara.ui.compose;

public final class TextFieldContent implements z2.p_2 {
    /**
     * This mask gets bit 0 set before G, for example 0 becomes G(1).
     */
    public final int $changedFlags;
    /**
     * This mask goes through G without bit 0 being forced, so 0 stays G(0).
     */
    public final int $changedFlags2;
    /**
     * This value is passed unchanged as the call's last argument.
     */
    public final int $flags;
    public final z2.p_2 $trailingIcon;
    public final String $hint;
    public final String $label;
    public final String $placeholder;
    public final boolean $enabled;
    public final z2.l_2 $onValueChange;
    public final String $text;
    public final boolean $singleLine;
    public final androidx.compose.ui.q_2 $modifier;
    public final androidx.compose.foundation.text.v_2 $textStyle;
    public final int $minLines;
    public final androidx.compose.ui.text.input.H_2 $keyboardOptions;

    public TextFieldContent(String text, z2.l_2 onValueChange, androidx.compose.ui.q_2 modifier, String hint, String label, boolean singleLine, String placeholder, boolean enabled, androidx.compose.ui.text.input.H_2 keyboardOptions, z2.p_2 trailingIcon, androidx.compose.foundation.text.v_2 textStyle, int minLines, int changedFlags, int changedFlags2, int flags) {
        this.$text = text;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$hint = hint;
        this.$label = label;
        this.$singleLine = singleLine;
        this.$placeholder = placeholder;
        this.$enabled = enabled;
        this.$keyboardOptions = keyboardOptions;
        this.$trailingIcon = trailingIcon;
        this.$textStyle = textStyle;
        this.$minLines = minLines;
        this.$changedFlags = changedFlags;
        this.$changedFlags2 = changedFlags2;
        this.$flags = flags;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
        ((Integer) obj2).getClass();
        int changed = androidx.compose.runtime.b_2.G(this.$changedFlags | 1);
        int changed2 = androidx.compose.runtime.b_2.G(this.$changedFlags2);
        SettingsComposables.TextInputField(this.$text, this.$onValueChange, this.$modifier, this.$hint, this.$label, this.$singleLine, this.$placeholder, this.$enabled, this.$keyboardOptions, this.$trailingIcon, this.$textStyle, this.$minLines, composer, changed, changed2, this.$flags);
        return kotlin.s.a;
    }
}
