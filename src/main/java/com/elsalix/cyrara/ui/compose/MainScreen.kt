/*
 * Turns each event from the main view model into a snackbar with an action button, and tells the
 * view model when that action is tapped. collectMainScreenEvents feeds the event flow into
 * MainScreenCollector, which launches showActionSnackbar in the caller's scope.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.V_2
import com.elsalix.cyrara.viewmodel.MainViewModel
import com.elsalix.cyrara.viewmodel.SnackbarActionIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// 弹出带操作按钮的 Snackbar，点击操作后通知 ViewModel
private fun CoroutineScope.showActionSnackbar(
    snackbarHostState: SnackbarHostState, message: String, actionLabel: String, viewModel: MainViewModel
) = launch {
    // showSnackbar suspends until the snackbar is dismissed or its action is tapped; only a tap
    // returns ActionPerformed, so a dismissal sends nothing.
    val result = snackbarHostState.showSnackbar(message, actionLabel)
    if (result == SnackbarResult.ActionPerformed) {
        viewModel.dispatch(SnackbarActionIntent)
    }
}

// 持续收集 ViewModel 的事件流，不会正常返回
internal suspend fun CoroutineScope.collectMainScreenEvents(
    viewModel: MainViewModel, scrollState: V_2, listState: MainListState, snackbarHostState: SnackbarHostState, message: String, actionLabel: String
): Nothing = viewModel.events.collect(
    MainScreenCollector(this, scrollState, listState, snackbarHostState, message, actionLabel, viewModel)
)


private class MainScreenCollector(
    val scope: CoroutineScope, val scrollState: V_2, val listState: MainListState, val snackbarHostState: SnackbarHostState, val message: String, val actionLabel: String, val viewModel: MainViewModel
) : FlowCollector<Any?> {

    // Each emission launches its own coroutine instead of waiting, so collection goes on while a
    // snackbar shows, and SnackbarHostState queues any overlapping ones.
    override suspend fun emit(value: Any?) {
        scope.showActionSnackbar(snackbarHostState, message, actionLabel, viewModel)
    }
}
