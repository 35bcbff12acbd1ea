/*
 * Tests the settings view models and the config content provider. query reads a key through the
 * provider's get path and has three outcomes: the value column as a string, "empty" when the
 * cursor has no row, or null when the provider returns no cursor. next waits up to 5 seconds for
 * the first item of a flow. Each test builds fresh view models with make, so reading from a new
 * one shows what was really stored.
 */
package com.elsalix.cyrara.viewmodel

import android.net.Uri
import com.elsalix.core.ApiKey
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.Proxy
import com.elsalix.core.ShellCmdList
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.AppForTests.make
import config.ConfigSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsViewModelsTest {
    private val app = AppForTests.get()
    private val store = ConfigSource.of(app)

    private fun query(key: String) =
        app.contentResolver.query(Uri.parse("content://com.example.cyrara.config.provider/get/$key"), null, null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow("value")) else "empty" }

    private fun <T : Any> next(flow: kotlinx.coroutines.flow.Flow<T>) = runBlocking { withTimeout(5000) { flow.first() } }

    @Test
    fun mainSettingsSaveReachesTheStoreTheProviderAndAFreshViewModel() {
        val viewModel = app.make<MainSettingsViewModel>()
        // Before any save the view model shows the default URL. setBaseUrl changes only the screen
        // state and leaves the store alone.
        assertEquals("https://api.openai.com/v1/chat/completions", viewModel.uiState.value.url)
        viewModel.setBaseUrl("http://127.0.0.1:9/v1/chat/completions")
        assertEquals("https://api.openai.com/v1/chat/completions", store.get<String>(UrlKey))

        viewModel.save("sk-1", "http://127.0.0.1:9/v1/chat/completions", "m", 20L, "be brief")
        // A valid save emits true. The provider then returns the stored values as strings, so the
        // timeout 20 comes back as "20".
        assertEquals(true, next(viewModel.events))
        assertEquals("http://127.0.0.1:9/v1/chat/completions", query("api_url"))
        assertEquals("20", query("timeout"))
        assertEquals("sk-1", app.make<MainSettingsViewModel>().uiState.value.apiKey)

        // An invalid URL and a negative timeout make the save emit false. The URL and timeout keep
        // their earlier values, but the new key is stored anyway.
        viewModel.save("sk-2", "ftp://x", "m", -1L, "")
        assertEquals(false, next(viewModel.events))
        assertEquals("http://127.0.0.1:9/v1/chat/completions", store.get<String>(UrlKey))
        assertEquals(20L, store.get<Long>(TimeoutKey))
        assertEquals("sk-2", store.get<String>(ApiKey))
    }

    @Test
    fun providerGivesDefaultsBooleansAsNumbersAndNothingForUnknownKeys() {
        // With nothing saved, the timeout defaults to 15, and booleans come back as "0" or "1". An
        // unknown key gives no cursor, so query returns null.
        assertEquals("15", query("timeout"))
        assertEquals("0", query("llm_launch_app"))
        assertEquals("1", query("is_shell_using_black_list"))
        assertNull(query("no_such_key"))
    }

    @Test
    fun otherSettingsStoreSwitchesAndOnlyAValidProxy() {
        val viewModel = app.make<OSStateReducer>()
        viewModel.dispatch(SaveValue2(EnableLaunchApp, true))
        viewModel.dispatch(SaveValue2(Proxy, "127.0.0.1:1080"))
        assertEquals("1", query("llm_launch_app"))
        assertEquals("127.0.0.1:1080", store.get<String>(Proxy))

        // A proxy without a port shows on screen but is not stored. A fresh view model still reads
        // the last valid proxy.
        viewModel.dispatch(SaveValue2(Proxy, "no port"))
        assertEquals("no port", viewModel.uiState.value.proxy)
        assertEquals("127.0.0.1:1080", store.get<String>(Proxy))
        val fresh = app.make<OSStateReducer>().uiState.value
        assertEquals("127.0.0.1:1080", fresh.proxy)
        assertTrue(fresh.enableLaunchApp)
    }

    @Test
    fun shellSettingsEditOnlyTheScreenUntilSavedThenStoreAndSayItWasSaved() {
        val viewModel = app.make<ShellCmdSettingsViewModel>()
        // UpdateUIValue changes only the screen state, and the store keeps its empty default.
        viewModel.dispatch(UpdateUIValue(ShellCmdList, "ls"))
        assertEquals("ls", viewModel.uiState.value.list)
        assertEquals("", store.get<String>(ShellCmdList))

        viewModel.dispatch(SaveValueIntent(ShellCmdList, "ls\nreboot"))
        // SaveValueIntent stores the list, newline included, and emits SavedEffect. A fresh view
        // model then reads the saved list, and root access still shows its default of off.
        assertEquals(SavedEffect, next(viewModel.events))
        assertEquals("ls\nreboot", app.make<ShellCmdSettingsViewModel>().uiState.value.list)
        assertFalse(app.make<ShellCmdSettingsViewModel>().uiState.value.enableRoot)
    }
}
