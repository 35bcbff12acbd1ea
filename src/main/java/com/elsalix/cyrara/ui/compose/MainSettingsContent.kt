/*
 * Builds the main settings form: a scrolling column of five inputs, each sending every edit to its
 * own view model setter, then a button that passes the current values to save. The inputs show
 * only the values passed in, so an edit appears once the caller recomposes with updated state. The
 * confirm dialog's answer goes back to the view model with the title and message it showed.
 */
package com.elsalix.cyrara.ui.compose

import android.content.Context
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel

/**
 * 主设置页面的主体内容
 */
@Composable
fun MainSettingsContent(
    paddingValues: PaddingValues,
    showDialog: Boolean,
    dialogTitle: String,
    dialogMessage: String,
    viewModel: MainSettingsViewModel,
    context: Context,
    toastState: MutableState<ToastData?>,
    baseUrl: String,
    apiKey: String,
    modelName: String,
    systemPrompt: String,
    timeout: Long
) {
    // Top padding comes before verticalScroll, so the inset stays outside the scrolling area. The
    // bottom inset is not padded here; it becomes the trailing spacer instead.
    Column(
        Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        Spacer(Modifier.height(10.dp))
        UrlTextField(baseUrl) { viewModel.setBaseUrl(it) }
        Spacer(Modifier.height(10.dp))
        ApiKeyTextField(apiKey) { viewModel.setApiKey(it) }
        Spacer(Modifier.height(10.dp))
        PlainInputField(modelName) { viewModel.setModelName(it) }
        Spacer(Modifier.height(10.dp))
        CompactTextField(systemPrompt) { viewModel.setSystemPrompt(it) }
        Spacer(Modifier.height(10.dp))
        NumericTextField(timeout) { viewModel.setTimeout(it) }
        Spacer(Modifier.height(24.dp))
        // The arguments follow save's order, apiKey first, not the on-screen order. They are the
        // values passed to this composition, not values read back from the view model.
        ActionButton(onClick = { viewModel.save(apiKey, baseUrl, modelName, timeout, systemPrompt) })
        // 底部留白为底部内边距的三倍
        Spacer(Modifier.height(paddingValues.calculateBottomPadding() * 3))
    }

    // The dialog and the toast sit outside the Column, so they do not scroll with the
    // inputs.
    ConfirmDialog(
        show = showDialog,
        title = dialogTitle,
        text = dialogMessage,
        onResult = { viewModel.onToggleChanged(context, dialogTitle, dialogMessage, it) }
    )
    Toast(toastState)
}
