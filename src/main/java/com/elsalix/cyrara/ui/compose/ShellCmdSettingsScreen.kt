package com.elsalix.cyrara.ui.compose

import androidx.compose.runtime.MutableState
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel

/**
 * 收集 ViewModel 事件并更新 Toast 状态的副作用
 */
suspend fun shellCmdSettingsScreenEffect(
    viewModel: ShellCmdSettingsViewModel,
    toastState: MutableState<ToastData?>,
    savedToast: ToastData
) {
    // The emitted value is ignored; every emission sets the same toast.
    viewModel.events.collect {
        toastState.value = savedToast
    }
}
