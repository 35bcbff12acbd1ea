/*
 * Shows the other-settings Compose screen edge to edge, giving it a view model built from the
 * application's factory, and closes the activity when the screen's back action fires.
 */
package com.elsalix.cyrara.ui.activity

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import com.elsalix.cyrara.App
import com.elsalix.cyrara.ui.compose.OtherSettingsScreen
import com.elsalix.cyrara.viewmodel.OSStateReducer

class OtherSettingsActivity : ComponentActivity() {
    /**
     * Because this is lazy, the factory is reached only once onCreate runs and application is set,
     * not while the activity is being constructed.
     */
    private val settingsViewModel by lazy {
        (application as App).viewModelFactory.create(OSStateReducer::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            OtherSettingsScreen(
                viewModel = settingsViewModel,
                onBackClick = { finish() }
            )
        }
    }
}
