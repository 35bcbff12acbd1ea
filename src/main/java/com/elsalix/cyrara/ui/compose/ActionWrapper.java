package com.elsalix.cyrara.ui.compose;

import z2.a_2;

public final class ActionWrapper implements a_2 {
    public final int kind;
    public final a_2 action;

    public ActionWrapper(a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object a() {
        // Both kinds run the same action and return the same result, so kind does not change
        // behaviour.
        switch (this.kind) {
            case 0:
                this.action.a();
                return kotlin.s.a;
            default:
                this.action.a();
                return kotlin.s.a;
        }
    }
}
