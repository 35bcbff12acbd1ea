/*
 * A two-argument composable lambda whose branch is chosen by variant. Variant 0 emits a material
 * element whose click runs a StateUpdateAction built from cb and the three states. Any other
 * variant emits a full-width text input bound to the String in the state delegate and fed by the
 * flag delegate's Boolean. Both branches keep their callback in the composer's slot and rebuild it
 * only when cb changes or the slot is still empty.
 */
package com.elsalix.cyrara.ui.compose;

import app.cyrara.actions.MultiActionLambda;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.a0_2;
import androidx.compose.material3.I0_2;

public final class ButtonContent implements z2.p_2 {
    /**
     * Variant 0 casts $label to a V_2 state; every other value casts it to a String. The
     * constructor argument must match the variant.
     */
    public final int variant;
    public final z2.l_2 $cb;
    public final androidx.compose.runtime.V_2 $flag$delegate;
    public final Object $label;
    public final androidx.compose.runtime.V_2 $state$delegate;

    public ButtonContent(z2.l_2 cb, androidx.compose.runtime.V_2 stateDelegate, androidx.compose.runtime.V_2 flagDelegate, Object label, int variant) {
        this.variant = variant;
        this.$cb = cb;
        this.$state$delegate = stateDelegate;
        this.$flag$delegate = flagDelegate;
        this.$label = label;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        FillElement fillElement;
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.V_2 label = (androidx.compose.runtime.V_2) this.$label;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // L gets bit 0 of the mask and whether bits 0–1 differ from 2. For intValue 2 the
                // second argument is false. When L returns false, nothing is emitted and O is
                // called instead.
                if (composer.L(intValue & 1, (intValue & 3) != 2)) {
                    z2.l_2 cb = this.$cb;
                    boolean changed = composer.f(cb);
                    Object onClick = composer.I();
                    if (changed || onClick == androidx.compose.runtime.i_2.a) {
                        // This is StateUpdateAction variant 0. On click, if $state$delegate is
                        // false, cb receives the String held in $flag$delegate and the label state
                        // is set to false.
                        onClick = new StateUpdateAction(cb, this.$state$delegate, this.$flag$delegate, label, 0);
                        composer.f0(onClick);
                    }
                    // The third argument is the negation of $state$delegate, which is the same
                    // Boolean that StateUpdateAction checks before calling cb.
                    androidx.compose.material3.D_2.b((z2.a_2) onClick, null, !((Boolean) this.$state$delegate.getValue()).booleanValue(), null, null, null, null, SettingsComposables.ComposableSlotLeft, composer, 805306368, 506);
                } else {
                    composer.O();
                }
                return kotlin.s.a;
            default:
                String label2 = (String) this.$label;
                androidx.compose.runtime.m_2 composer2 = (androidx.compose.runtime.m_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if (composer2.L(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // In this variant $state$delegate must hold a String, whereas variant 0 reads
                    // it as a Boolean.
                    String value = (String) this.$state$delegate.getValue();
                    androidx.compose.runtime.V_2 flag = this.$flag$delegate;
                    boolean booleanValue = ((Boolean) flag.getValue()).booleanValue();
                    androidx.compose.foundation.text.v_2 options = new androidx.compose.foundation.text.v_2(5, 123);
                    fillElement = a0_2.a;
                    z2.l_2 cb2 = this.$cb;
                    boolean changed2 = composer2.f(cb2);
                    Object onValueChange = composer2.I();
                    if (changed2 || onValueChange == androidx.compose.runtime.i_2.a) {
                        // This handler is cached the same way as the click handler and captures cb
                        // with both delegates.
                        onValueChange = new MultiActionLambda(cb2, this.$state$delegate, flag, 3);
                        composer2.f0(onValueChange);
                    }
                    // The flag's Boolean is passed directly as an argument and is also captured by
                    // the N_2 label content, together with the label text.
                    I0_2.a(value, (z2.l_2) onValueChange, fillElement, false, null, SettingsComposables.InputFieldSlot, null, null, androidx.compose.runtime.internal.b_2.e(-452578954, new androidx.compose.material3.N_2(label2, 4, flag), composer2), booleanValue, null, options, null, true, 0, 0, null, null, composer2, 1573248, 12779904, 8212408);
                } else {
                    composer2.O();
                }
                return kotlin.s.a;
        }
    }
}
