/*
 * A Kotlin no-argument callback that writes a Boolean into one shared MutableState and returns
 * Unit. Modes 0, 1 and 3 write false, mode 2 writes true, and any other mode flips the current
 * value.
 */
package com.elsalix.cyrara.ui.compose;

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
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            default:
                // Any mode outside 0–3, for example 4, negates the stored value, so true becomes
                // false. The cast assumes the state already holds a Boolean, and a null value
                // throws when it is unboxed.
                this.state.setValue(!((Boolean) this.state.getValue()));
                return kotlin.Unit.INSTANCE;
        }
    }
}
