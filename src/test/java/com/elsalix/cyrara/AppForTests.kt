/*
 * Gives each test the module app with the process-wide settings and caches reset.
 */
package com.elsalix.cyrara

import androidx.lifecycle.ViewModel
import androidx.test.core.app.ApplicationProvider
import com.elsalix.tool.call.utils.AppInfoCache
import config.ConfigSource
import repository.ClientRepository
import repository.ShellSettingsRepository
import repository.SettingsStore

/** The module app of a test, with the shared repositories of an earlier test dropped. */
object AppForTests {
    fun get(): App {
        // Cleared so that ConfigSource.of builds a new source on this test's context.
        ConfigSource.cache.clear()
        ClientRepository.instance = null
        SettingsStore.instance = null
        ShellSettingsRepository.instance = null
        for (field in listOf("instance", "initialized", "initJob")) {
            // Resets AppInfoCache's private static fields by reflection: initialized to false,
            // instance and initJob to null.
            AppInfoCache::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, if (field == "initialized") false else null)
        }
        return ApplicationProvider.getApplicationContext()
    }

    inline fun <reified T : ViewModel> App.make(): T = viewModelFactory.create(T::class.java)
}
