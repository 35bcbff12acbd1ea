package com.elsalix.cyrara

import android.os.Looper
import com.elsalix.core.ApiKey
import com.elsalix.core.UrlKey
import com.highcapable.yukihookapi.hook.param.PackageParam
import config.ConfigSource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.host.AssistantHost
import stubs.host.DirectiveSink
import stubs.llm.LlmServer

/**
 * LSPosed's part (README): stores -Dapi.url (else starts the LLM stand-in here) as the module's API URL,
 * creates HookEntry, runs onInit and onHook, fires the host's Application.onCreate, sends -Dquery to the
 * stand-in assistant and prints the card directives the host received.
 */
@RunWith(RobolectricTestRunner::class)
class HookExample {
    @Test
    fun run() {
        val app = AppForTests.get()
        val local = if (System.getProperty("api.url") == null) LlmServer().start() else null
        // Written before HookEntry is created, so the values are stored before any hook code runs.
        ConfigSource.of(app).apply {
            put(UrlKey, System.getProperty("api.url") ?: local!!.url)
            put(ApiKey, System.getProperty("api.key") ?: "sk-example")
        }
        // Gives the test's own package a version name, as an installed host would have.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "11.9.2"
        PackageParam.current = PackageParam(javaClass.classLoader!!)
        val entry = HookEntry()
        entry.onInit()
        entry.onHook()
        PackageParam.current.dispatchOnCreate(app)

        println("assistant answered: ${AssistantHost.onUserQuery(System.getProperty("query") ?: "你好")}")
        val end = System.currentTimeMillis() + 20_000
        var shown = 0
        // Polls for at most 20 seconds, running the main looper's queued work each round, until
        // one directive contains "isFinal":true.
        while (System.currentTimeMillis() < end && DirectiveSink.received.none { it.contains("\"isFinal\":true") }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        DirectiveSink.received.forEach { println("directives ${++shown}: $it") }
        local?.stop()
    }
}
