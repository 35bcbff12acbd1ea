package com.elsalix.cyrara.ui.compose;

/**
 * Modes 0, 1 and 3 write false, and mode 2 writes true. Any other mode flips the current value.
 */
public final class BooleanStateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int mode;
    public final androidx.compose.runtime.MutableState state;

    public BooleanStateAction(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Boolean bool = Boolean.FALSE;
                this.state.setValue(bool);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                Boolean bool2 = Boolean.TRUE;
                this.state.setValue(bool2);
                return kotlin.Unit.INSTANCE;
            case 3:
                Boolean bool3 = Boolean.FALSE;
                this.state.setValue(bool3);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.MutableState state = this.state;
                // The toggle unboxes the current value, so a null state throws
                // NullPointerException.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
