/*
 * Runs the wrapped no-argument action and returns Unit.INSTANCE, dropping whatever the action
 * returned. Both switch branches do the same thing, so every kind value gives the same result.
 */
package com.elsalix.cyrara.ui.compose;


public final class ActionWrapper implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlin.jvm.functions.Function0<Object> action;

    public ActionWrapper(kotlin.jvm.functions.Function0<Object> action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
