/*
 * Two composables. The first is a scaffolded settings screen that collects the view model's state
 * and leaves the list to SettingsListContent. The second is a switch row that sends row taps
 * through an ActionLambda guard while the Switch reports its changes directly.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.ActionLambda
import com.elsalix.core.Key
import com.elsalix.cyrara.R
import com.elsalix.cyrara.viewmodel.OSStateReducer

/**
 * Other settings: proxy, fallback text, the tool switches and the run-shell row, whose tap goes to
 * [onNavigate] with the shell settings route.
 */
@Composable
fun OtherSettingsScreen(
    viewModel: OSStateReducer = viewModel(),
    onNavigate: (String) -> Unit = {},
    onBackClick: () -> Unit
) {
    // collectAsState recomposes on each new uiState value. The State itself is passed down so that
    // children read fresh values.
    val state = viewModel.uiState.collectAsState()
    Scaffold(
        topBar = {
            SettingsTopBar(
                titleRes = R.string.other_settings_title,
                navigationIcon = {
                    IconButton(onClick = onBackClick, colors = settingsIconButtonColors()) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        SettingsListContent(padding, state.value.proxy, viewModel, state) { onNavigate(it as String) }
    }
}

/**
 * A switch row: a tap on the row is dropped while [interceptor] answers true (it handled the tap);
 * the Switch itself always reports to [onCheckedChange].
 */
@Composable
fun SwitchSettingItem(
    key: Key,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    interceptor: () -> Boolean = { false }
) {
    // A new ActionLambda is built on every recomposition, since nothing remembers it.
    val guarded = ActionLambda(interceptor, 6, onCheckedChange)
    ToggleSettingItem(key, checked, { guarded(it) }, onCheckedChange)
}
