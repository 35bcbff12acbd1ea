/*
 * Runs the wrapped action first and then, only when enabled is true, calls feedback.a(16). The
 * action runs whether enabled is true or false.
 */
package com.elsalix.cyrara.ui.compose;

import z2.a_2;

public final class ConditionalAction implements a_2 {
    public final a_2 action;
    public final boolean enabled;
    public final D.a_2 feedback;

    public ConditionalAction(a_2 action, boolean enabled, D.a_2 feedback) {
        this.action = action;
        this.enabled = enabled;
        this.feedback = feedback;
    }

    @Override
    public final Object a() {
        this.action.a();
        if (this.enabled) {
            this.feedback.a(16);
        }
        return kotlin.s.a;
    }
}
