/*
 * Turns the main settings view model's events into feedback: mainSettingsScreenEffect collects
 * them with a UiEventCollector bound to the calling scope. A false value shows a failure snackbar
 * whose action, if tapped, sends SnackbarActionIntent back to the view model. A true value shows
 * the saved toast, and any other value does nothing.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.MutableState
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel
import com.elsalix.cyrara.viewmodel.SnackbarActionIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * UI 事件处理副作用
 */
class UiEventCollector(
    private val scope: CoroutineScope,
    private val toastState: MutableState<ToastData?>,
    private val savedToast: ToastData,
    private val snackbarHostState: SnackbarHostState,
    private val failedMessage: String,
    private val actionLabel: String,
    private val viewModel: MainSettingsViewModel
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        when (value) {
            false -> {
                // showSnackbar suspends until the snackbar closes, so it runs in its own coroutine
                // and emit returns at once, letting later events be collected meanwhile.
                scope.launch {
                    val result = snackbarHostState.showSnackbar(failedMessage, actionLabel = actionLabel)
                    if (result == SnackbarResult.ActionPerformed) {
                        viewModel.dispatch(SnackbarActionIntent)
                    }
                }
            }

            // A save (true) always shows the saved toast fixed at construction.
            true -> {
                toastState.value = savedToast
            }
        }
    }
}

/**
 * 持续收集主设置页的 ViewModel 事件，直到所在协程被取消
 */
suspend fun CoroutineScope.mainSettingsScreenEffect(
    viewModel: MainSettingsViewModel,
    toastState: MutableState<ToastData?>,
    savedToast: ToastData,
    snackbarHostState: SnackbarHostState,
    failedMessage: String,
    actionLabel: String
) {
    // collect suspends until the flow ends or this coroutine is cancelled.
    viewModel.events.collect(
        UiEventCollector(this, toastState, savedToast, snackbarHostState, failedMessage, actionLabel, viewModel)
    )
}
