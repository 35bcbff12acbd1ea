/*
 * Renders the secondary settings list: two editable text items and five switches, then a centered
 * footer. Every change goes through a SettingsToggleHandler built from the same reducer and an
 * integer, and each of the seven handlers gets a different integer from 0 to 6. The proxy text
 * comes from the proxy parameter, while every other value is read from state.value, so this
 * composable reruns when the OSState changes.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elsalix.cyrara.R
import com.elsalix.cyrara.viewmodel.OSState
import com.elsalix.cyrara.viewmodel.OSStateReducer
import com.elsalix.core.EnableGetDeviceInfo
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableLaunchURI
import com.elsalix.core.EnableShellCmd
import com.elsalix.core.EnableShowToolCalling
import com.elsalix.core.FallbackToCyrara
import com.elsalix.core.Proxy
import com.elsalix.core.parseNameAndNumber

/**
 * 设置列表页面的主体内容
 */
@Composable
fun SettingsListContent(
    paddingValues: PaddingValues,
    proxy: String,
    viewModel: OSStateReducer,
    state: State<OSState>,
    onClick: (Any) -> Unit
) {
    // No horizontal padding is set on the column, unlike the main settings form, so the items and
    // the footer pad themselves. Top padding sits outside the scrolling area.
    Column(
        Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        Spacer(Modifier.height(10.dp))

        // The last lambda accepts empty or whitespace-only text, such as "" or "  ", and host:port.
        EditableKeyItem(
            Proxy,
            proxy,
            stringResource(R.string.has_been_closed),
            { SettingsToggleHandler(viewModel, 3).invoke(it) },
            { it.isBlank() || it.parseNameAndNumber().let { (host, port) -> host != null && port != null } }
        )
        // No validator is given here, so any text, even empty, is stored.
        EditableKeyItem(FallbackToCyrara, state.value.fallbackToCyrara, onValueChange = { SettingsToggleHandler(viewModel, 4).invoke(it) })

        // A new handler is built each time a switch changes and is used once; nothing keeps it
        // between calls.
        SwitchSettingItem(EnableShowToolCalling, state.value.enableShowToolCalling, { SettingsToggleHandler(viewModel, 5).invoke(it) })
        SwitchSettingItem(EnableLaunchApp, state.value.enableLaunchApp, { SettingsToggleHandler(viewModel, 6).invoke(it) })
        // The integers are not in screen order: this switch uses 0, while the one above it uses 6.
        SwitchSettingItem(EnableLaunchURI, state.value.enableLaunchUri, { SettingsToggleHandler(viewModel, 0).invoke(it) })
        SwitchSettingItem(EnableGetDeviceInfo, state.value.enableGetDeviceInfo, { SettingsToggleHandler(viewModel, 1).invoke(it) })
        // This is the only switch with a click handler: a tap on the row passes the shell settings
        // route to onClick, which takes Any, and stores nothing; the Switch itself stores the toggle.
        SwitchSettingItem(
            EnableShellCmd,
            state.value.enableRunShell,
            { SettingsToggleHandler(viewModel, 2).invoke(it) },
            { ViewModelActionLambda(onClick, 5).invoke() as Boolean }
        )

        // The footer reuses the item padding constants so it lines up with the rows. It is drawn
        // in the onSurfaceVariant color at 0.7 alpha.
        Text(
            stringResource(R.string.other_settings_footer),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = SettingItemVerticalPadding)
                .padding(horizontal = SettingItemHorizontalPadding),
            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall
        )

        // 底部留白为底部内边距的三倍
        Spacer(Modifier.height(paddingValues.calculateBottomPadding() * 3))
    }
}
