/*
 * Holds a screen's state as a StateFlow and a channel of one-shot effects; screens call dispatch,
 * and subclasses change the state in handleIntent and send effects with emitSideEffect.
 */
package com.elsalix.cyrara.viewmodel.base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * A view model that reduces intents [I] into a state [S] built from its repository [model], and sends
 * one-shot effects (toasts, snackbars) to the screen.
 */
abstract class ReducerBase<I, S, R>(val model: R) : ViewModel() {
    /**
     * Lazy, so the abstract initialState runs after the subclass is fully constructed, not from
     * this constructor.
     */
    protected val _uiState: MutableStateFlow<S> by lazy { MutableStateFlow(initialState(model)) }

    val uiState: StateFlow<S> get() = _uiState

    private val effects = Channel<Any>(Channel.BUFFERED)
    val events: Flow<Any> = effects.receiveAsFlow()

    abstract fun initialState(repoState: R): S

    abstract fun handleIntent(intent: I)

    fun dispatch(intent: I) = handleIntent(intent)

    fun updateState(function: (S) -> S) = _uiState.update(function)

    protected fun emitSideEffect(effect: Any) {
        // trySend never suspends, so effects can be sent from the non-suspending handleIntent.
        effects.trySend(effect)
    }
}
