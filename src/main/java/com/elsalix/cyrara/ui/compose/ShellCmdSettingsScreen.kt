package com.elsalix.cyrara.ui.compose

import androidx.compose.runtime.MutableState
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel

/**
 * 收集 ViewModel 事件并更新对话框状态的副作用
 */
suspend fun shellCmdSettingsScreenEffect(
    viewModel: ShellCmdSettingsViewModel,
    dialogState: MutableState<ToastData?>,
    dialog: ToastData
) {
    // The emitted value is ignored; every emission sets the same dialog.
    viewModel.events.collect {
        dialogState.value = dialog
    }
}
