package com.elsalix.cyrara

import androidx.appcompat.app.AppCompatDelegate
import app.AppContext
import com.google.android.material.color.DynamicColors
import dagger.hilt.android.internal.modules.ApplicationContextModule
import com.highcapable.yukihookapi.hook.xposed.application.ModuleApplication
import com.zephyr.log.LogLevel
import com.zephyr.log.LogManager
import dagger.hilt.android.HiltAndroidApp

/**
 * 模块顶级 Application
 */
@HiltAndroidApp
class App : ModuleApplication() {

    /** The DI component over this app's context, and the factory that makes every view model through it. */
    val viewModelFactory: ViewModelFactory by lazy { ViewModelFactory(ViewModelComponent(ApplicationContextModule(this))) }

    override fun onCreate() {
        super.onCreate()
        AppContext.context = this

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // Logging is turned off both by level and by the enabled flag.
        LogManager.level = LogLevel.DO_NOT_LOG
        LogManager.enabled = false

        // Affects only activities created after this call.
        DynamicColors.applyToActivitiesIfAvailable(this)
    }
}
