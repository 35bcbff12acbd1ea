/*
 * Single shared pointer-input handler with no state of its own. Each call hands the pointer scope
 * to Y_2.g together with a new GestureCallback, and returns either the coroutine suspension marker
 * or kotlin.s.a.
 */
package com.elsalix.cyrara.ui.compose;

import androidx.compose.foundation.gestures.Y_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class PointerHandler implements PointerInputEventHandler {
    public static final PointerHandler instance = new PointerHandler();

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.s pointerScope, Continuation continuation) {
        Object result = Y_2.g(pointerScope, null, new GestureCallback(6), continuation, 7);
        // COROUTINE_SUSPENDED is passed up unchanged so the coroutine machinery can resume this
        // call later; any completed result is replaced by kotlin.s.a.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.s.a;
    }
}
