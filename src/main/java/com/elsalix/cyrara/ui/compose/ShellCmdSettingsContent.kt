/*
 * Lays out the shell-command settings in a scrolling column: three switch rows, a multi-line field
 * for the command list, a save button and a toast. Root access, blacklist mode and the list text
 * come from the caller. The root and blacklist toggles and every list edit go through
 * PreferenceHandler, while the ask-before-exec toggle and the save button send SaveValueIntent to
 * the view model.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsalix.core.AskBeforeExecuteShell
import com.elsalix.core.EnableRootAccessForShellCmd
import com.elsalix.core.IsShellUsingBlackList
import com.elsalix.core.ShellCmdList
import com.elsalix.cyrara.viewmodel.SaveValueIntent
import com.elsalix.cyrara.viewmodel.ShellCmdSettingsViewModel

/**
 * The shell-command settings: the switches are stored at once; the command list is edited on the
 * screen and stored by the save button.
 */
@Composable
fun ShellCmdSettingsContent(
    paddingValues: PaddingValues,
    toastState: MutableState<ToastData?>,
    enableRoot: Boolean,
    viewModel: ShellCmdSettingsViewModel,
    isBlackList: Boolean,
    list: String
) {
    // This switch alone reads its value from the view model's state, and does so on each
    // recomposition.
    val askBeforeExec = viewModel.uiState.collectAsState().value.askBeforeExec
    Column(
        Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        Spacer(Modifier.height(10.dp))
        // A new PreferenceHandler is made for every change.
        SwitchSettingItem(EnableRootAccessForShellCmd, enableRoot, { PreferenceHandler(viewModel, 0).invoke(it) })
        SwitchSettingItem(IsShellUsingBlackList, isBlackList, { PreferenceHandler(viewModel, 1).invoke(it) })
        SwitchSettingItem(AskBeforeExecuteShell, askBeforeExec, { viewModel.dispatch(SaveValueIntent(AskBeforeExecuteShell, it)) })
        Column(Modifier.padding(horizontal = 16.dp)) {
            SettingTextField(
                value = list,
                onValueChange = { PreferenceHandler(viewModel, 2).invoke(it) },
                label = resolveTitle(ShellCmdList),
                description = resolveDescription(ShellCmdList),
                singleLine = false
            )
            Spacer(Modifier.height(24.dp))
            // Stores the list this composable was last called with, so an edit must have reached
            // the caller's list value before the button can save it.
            ActionButton(onClick = { viewModel.dispatch(SaveValueIntent(ShellCmdList, list)) })
        }
        // The bottom gap is three times the scaffold's bottom inset, so a 16dp inset gives 48dp
        // and the last items can scroll clear of it.
        Spacer(Modifier.height(paddingValues.calculateBottomPadding() * 3))
    }
    Toast(toastState)
}
