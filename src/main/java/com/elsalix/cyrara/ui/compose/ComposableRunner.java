/*
 * Draws one of several settings composables, chosen by kind. Kind 0 draws ToggleCard, kinds 1 and
 * 2 draw a material3 D_2.b element with a CallbackAction as its first argument, kind 3 draws
 * ToggleCard only when composer.L returns true, and any other kind draws ActionSection. Kinds 1
 * and 2 build the CallbackAction only when composer.f(callback) returns true or composer.I()
 * equals i_2.a. Otherwise they reuse the object I() returned, so the callback's identity decides
 * whether a new action is made.
 */
package com.elsalix.cyrara.ui.compose;

import z2.l_2;
import z2.p_2;

public final class ComposableRunner implements p_2 {
    public final int kind;
    public final l_2 callback;

    public ComposableRunner(int flags, int kind, l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    public ComposableRunner(l_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = androidx.compose.runtime.b_2.G(1);
                SettingsComposables.ToggleCard(this.callback, composer, changed);
                return kotlin.s.a;
            }
            case 1: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                // The second argument must be a non-null Integer; null throws NullPointerException
                // on unboxing and another type throws ClassCastException.
                int flags = (Integer) obj2;
                // Runs the body unless the composer can skip this group
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    l_2 callback = this.callback;
                    boolean changed = composer.f(callback);
                    Object onClick = composer.I();
                    // A new CallbackAction with kind 2 is built and passed to f0 here; otherwise
                    // the object I() returned is used as the click action as it is.
                    if (changed || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = new CallbackAction(callback, 2);
                        composer.f0(onClick);
                    }
                    // Only the click action and the ComposableSlotAction content are supplied; the
                    // other slots are null or false.
                    androidx.compose.material3.D_2.b((z2.a_2) onClick, null, false, null, null, null, null, SettingsComposables.ComposableSlotAction, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return kotlin.s.a;
            }
            case 2: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int flags = (Integer) obj2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    l_2 callback = this.callback;
                    boolean changed = composer.f(callback);
                    Object onClick = composer.I();
                    if (changed || onClick == androidx.compose.runtime.i_2.a) {
                        // Same as kind 1, except the action is built with kind 4 and the content
                        // slot is ComposableSlotTrailing.
                        onClick = new CallbackAction(callback, 4);
                        composer.f0(onClick);
                    }
                    androidx.compose.material3.D_2.b((z2.a_2) onClick, null, false, null, null, null, null, SettingsComposables.ComposableSlotTrailing, composer, 805306368, 510);
                } else {
                    composer.O();
                }
                return kotlin.s.a;
            }
            case 3: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int flags = (Integer) obj2;
                if (composer.L(flags & 1, (flags & 3) != 2)) {
                    // Passes 0 as the changed argument, unlike kind 0, which passes b_2.G(1).
                    SettingsComposables.ToggleCard(this.callback, composer, 0);
                } else {
                    composer.O();
                }
                return kotlin.s.a;
            }
            default: {
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) obj;
                int changed = androidx.compose.runtime.b_2.G(1);
                // Every kind above 3, and any negative kind, reaches ActionSection.
                SettingsComposables.ActionSection(this.callback, composer, changed);
                return kotlin.s.a;
            }
        }
    }
}
