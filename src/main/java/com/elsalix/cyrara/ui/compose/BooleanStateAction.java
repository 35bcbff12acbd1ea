package com.elsalix.cyrara.ui.compose;

/**
 * Modes 0, 1 and 3 write false, and mode 2 writes true. Any other mode flips the current value.
 */
public final class BooleanStateAction implements z2.a_2 {
    public final int mode;
    public final androidx.compose.runtime.V_2 state;

    public BooleanStateAction(androidx.compose.runtime.V_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                return kotlin.s.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.s.a;
            case 2:
                Boolean bool2 = Boolean.TRUE;
                this.state.setValue(bool2);
                return kotlin.s.a;
            case 3:
                Boolean bool3 = Boolean.FALSE;
                this.state.setValue(bool3);
                return kotlin.s.a;
            default:
                androidx.compose.runtime.V_2 state = this.state;
                // The toggle unboxes the current value, so a null state throws
                // NullPointerException.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.s.a;
        }
    }
}
