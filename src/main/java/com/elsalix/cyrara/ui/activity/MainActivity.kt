/*
 * Hosts the settings screen in a Compose activity whose view models come from the app's factory.
 * On creation it draws edge to edge, shows logger messages as toasts and asks for notification
 * permission on newer Android. It then sets the content and turns a title and message from the
 * launching intent into a dialog request on the view model. The activity and the screen share one
 * view model instance through a single lazy holder.
 */
package com.elsalix.cyrara.ui.activity

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import com.elsalix.cyrara.App
import com.elsalix.cyrara.ui.screen.SettingsScreen
import com.elsalix.cyrara.ui.theme.ValueJourneyTheme
import com.elsalix.cyrara.viewmodel.MainSettingsViewModel
import com.elsalix.cyrara.viewmodel.ShowDialog
import com.zephyr.log.logger
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : ComponentActivity() {

    // region ViewModel

    /** The app's factory makes this activity's view models, and those of the screens it hosts. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = (application as App).viewModelFactory

    /**
     * The view model is created on first access through the overridden factory, and the screen
     * gets a lazy that reads this same holder.
     */
    val viewModelLazy: Lazy<MainSettingsViewModel> = viewModels<MainSettingsViewModel>()

    fun handleNotification(message: Pair<String?, String?>) {
        val (title, content) = message
        // A dialog is dispatched only when both parts are present, so a lone title or a lone
        // message shows nothing.
        if (title != null && content != null) viewModelLazy.value.dispatch(ShowDialog(title, content))
    }

    // endregion ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // runOnUiThread lets the toast be shown whatever thread invokes the callback.
        logger.callback = { message ->
            runOnUiThread {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }

        // Notification permission only has to be requested at runtime from Android 13 on
        if (Build.VERSION.SDK_INT >= 33) {
            // The permission result is ignored; the launcher is registered here in onCreate
            // because the result API requires registration before the activity starts.
            registerForActivityResult(ActivityResultContracts.RequestPermission()) {}
                .launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        setContent {
            ValueJourneyTheme { // 应用主题
                Surface( // 应用表面
                    modifier = Modifier
                        .fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    SettingsScreen(viewModel = lazy { viewModelLazy.value })
                }
            }
        }

        // Missing or blank extras become null, so no dialog is shown: a title of "Hi" with a
        // message of "  " gives a null message.
        val title =
            intent.getStringExtra("notification_title")?.takeIf {
                it.isNotBlank()
            }

        val message =
            intent.getStringExtra("notification_message")?.takeIf {
                it.isNotBlank()
            }

        handleNotification(title to message)
    }
}
