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
import com.elsalix.core.DebugModeSetting
import com.elsalix.core.FallbackToCyraraSetting
import com.elsalix.core.LogEnabledSetting
import com.elsalix.core.ModEnabledSetting
import com.elsalix.core.NameSetting
import com.elsalix.core.ShellCmdSetting
import com.elsalix.core.VersionSetting

/**
 * 设置列表页面的主体内容
 */
@Composable
fun SettingsListContent(
    paddingValues: PaddingValues,
    version: String,
    viewModel: OSStateReducer,
    state: State<OSState>,
    onClick: (Any) -> Unit
) {
    // The Column has no horizontal padding, so rows span the full width. The footer text applies
    // the setting item paddings itself.
    Column(
        Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        Spacer(Modifier.height(10.dp))

        // The last lambda returns false for empty or whitespace-only text, such as "" or "  ".
        TextSettingItem(
            VersionSetting,
            version,
            stringResource(R.string.has_been_closed),
            { viewModel.setVersion(it) },
            { it.isNotBlank() }
        )
        // No validator is given here, so any text, even empty, reaches setName.
        TextSettingItem(NameSetting, state.value.name, onValueChange = { viewModel.setName(it) })

        // Every state.value read happens during composition, so any change to OSState recomposes
        // the whole list.
        SwitchSettingItem(ModEnabledSetting, state.value.modEnabled, { viewModel.setModEnabled(it) })
        SwitchSettingItem(FallbackToCyraraSetting, state.value.fallbackToCyrara, { viewModel.setFallbackToCyrara(it) })
        SwitchSettingItem(DebugModeSetting, state.value.debugMode, { viewModel.setDebugMode(it) })
        SwitchSettingItem(LogEnabledSetting, state.value.logEnabled, { viewModel.setLogEnabled(it) })
        // This is the only switch with a click handler. It passes the ShellCmdSetting object
        // itself to onClick, which takes Any, so callers must match on that object.
        SwitchSettingItem(
            ShellCmdSetting,
            state.value.shellCmdEnabled,
            { viewModel.setShellCmdEnabled(it) },
            { onClick(ShellCmdSetting) }
        )

        // The footer is centred and drawn in onSurfaceVariant at 70% alpha.
        Text(
            stringResource(2131755200),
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
