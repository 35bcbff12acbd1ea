/*
 * A Kotlin no-argument callback that commits or resets an edit held in three MutableStates.
 * Variant 0 passes the current text to a Function1 callback and clears the editing state, but only
 * while the first state is false. Any other variant writes a captured String into the first state,
 * false into the second and true into the third.
 */
package com.elsalix.cyrara.ui.compose;

/**
 * $newState is a Function1 callback in variant 0 and a String in any other variant. A mismatched
 * object throws ClassCastException.
 */
public final class StateUpdateAction implements kotlin.jvm.functions.Function0<Object> {
    public final int variant;
    public final androidx.compose.runtime.MutableState $editing$delegate;
    public final Object $newState;
    public final androidx.compose.runtime.MutableState $state$delegate;
    public final androidx.compose.runtime.MutableState $text$delegate;

    public StateUpdateAction(Object newState, androidx.compose.runtime.MutableState stateDelegate, androidx.compose.runtime.MutableState textDelegate, androidx.compose.runtime.MutableState editingDelegate, int variant) {
        this.variant = variant;
        this.$newState = newState;
        this.$state$delegate = stateDelegate;
        this.$text$delegate = textDelegate;
        this.$editing$delegate = editingDelegate;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // A null value in $state$delegate throws when it is unboxed. The callback receives
                // the String before the editing state is cleared, so it runs while editing is
                // still true.
                if (!((Boolean) this.$state$delegate.getValue())) {
                    ((kotlin.jvm.functions.Function1<Object, Object>) this.$newState).invoke((String) this.$text$delegate.getValue());
                    this.$editing$delegate.setValue(Boolean.FALSE);
                }
                return kotlin.Unit.INSTANCE;
            default:
                // In this variant $state$delegate receives a String and $text$delegate receives a
                // Boolean, which is the reverse of how variant 0 reads them. Each instance needs
                // delegates whose contents match its variant.
                this.$state$delegate.setValue((String) this.$newState);
                this.$text$delegate.setValue(Boolean.FALSE);
                this.$editing$delegate.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
