/*
 * Hosts the settings navigation graph. It holds a NavController remembered across recompositions,
 * a ChatTestingViewModel scoped to the activity, and a NavHost whose routes are added by invoking
 * MultiActionLambda on the graph builder.
 */
package com.elsalix.cyrara.ui.screen

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.cyrara.actions.MultiActionLambda
import com.elsalix.cyrara.viewmodel.ChatTestingViewModel
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel

/**
 * The module app's navigation: the four routes MultiActionLambda registers, starting on the main
 * settings. The routes take their view models from the activity's view-model store, so the main
 * route shares MainActivity's MainSettingsViewModel; [viewModel] is not read.
 */
@Composable
fun SettingsScreen(viewModel: Lazy<MainSettingsViewModel>) {
    // The cast throws unless the composition runs inside a ComponentActivity.
    val activity = LocalActivity.current as ComponentActivity
    val navController = rememberNavController()
    // With the activity as the ViewModelStoreOwner, one instance survives route changes and
    // recompositions.
    val chatTestingViewModel: ChatTestingViewModel = viewModel(activity)
    NavHost(navController = navController, startDestination = "main_settings_screen") {
        MultiActionLambda(activity, navController, chatTestingViewModel, 1).invoke(this)
    }
}
