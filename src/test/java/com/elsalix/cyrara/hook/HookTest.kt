/*
 * Runs the hook module end to end against a local LlmServer. startHook does the loader's work: it
 * sets the host version, installs a PackageParam with a class loader, then calls the entry's
 * onInit, onHook and the host's onCreate, in that order. A test then calls
 * AssistantHost.onUserQuery. awaitCards polls DirectiveSink.received until a final StreamTextCard
 * shows up. Because the received list is shared across tests, init clears it.
 */
package com.elsalix.cyrara.hook

import android.Manifest
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import com.elsalix.core.ApiKey
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.HookEntry
import com.elsalix.cyrara.HookEntryAction
import com.highcapable.yukihookapi.hook.param.PackageParam
import com.zephyr.log.LogLevel
import com.zephyr.log.LogManager
import config.ConfigSource
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import network.ProxyConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import base.BaseProvider
import settings.SettingsRepository
import stubs.host.AssistantHost
import stubs.host.DirectiveSink
import stubs.llm.LlmServer

@RunWith(RobolectricTestRunner::class)
class HookTest {
    private val app = AppForTests.get()
    private val llm = LlmServer().start()
    private val entry = HookEntry()

    init {
        // This runs before each test, because JUnit builds a new instance for every test. It
        // points the store at the local server's URL and sets a test API key.
        ConfigSource.of(app).apply {
            put(UrlKey, llm.url)
            put(ApiKey, "sk-test")
        }
        DirectiveSink.received.clear()
    }

    @After
    fun stop() = llm.stop()

    /** LSPosed's part: the module's entry, then the host's Application.onCreate. */
    private fun startHook(version: String, loader: ClassLoader = javaClass.classLoader!!) {
        // The host's version name decides how the hook treats it. The tests use 11.9.2 as a
        // supported version, and 1.0.0 makes it log an unsupported-version warning.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = version
        // The loader is the one the hook uses to find host classes. The last test passes a loader
        // whose parent is null, which makes setup fail.
        PackageParam.current = PackageParam(loader)
        entry.onInit()
        entry.onHook()
        // onCreate goes last because it stands for the host application starting once the module
        // has installed its hooks.
        PackageParam.current.dispatchOnCreate(app)
    }

    /** The payloads of every StreamTextCard the host received, until a final one arrives. */
    private fun awaitCards(): List<Map<String, String>> {
        // The deadline is 10 seconds of wall-clock time. Each round idles the main looper and then
        // sleeps 20 ms.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Idling runs the work posted to the main thread, so the callbacks that push
            // directives to the host can actually run.
            shadowOf(Looper.getMainLooper()).idle()
            // Every received entry is a JSON array of directives. All entries are parsed again on
            // each round, so earlier cards are never lost. The !! operators throw if a directive
            // lacks a header, a name or a payload. Payload values are flattened to strings, so
            // isFinal is compared as "true" or "false".
            val cards = DirectiveSink.received.flatMap { Json.parseToJsonElement(it).jsonArray }
                .map { it.jsonObject }
                .filter { it["header"]!!.jsonObject["name"]!!.jsonPrimitive.content == "StreamTextCard" }
                .map { card -> card["payload"]!!.jsonObject.mapValues { it.value.jsonPrimitive.content } }
            // The result holds every card up to and including the final one.
            if (cards.any { it["isFinal"] == "true" }) return cards
            Thread.sleep(20)
        }
        // The raw directives go into the error message so a failed run shows what did arrive.
        error("no final card: ${DirectiveSink.received}")
    }

    /**
     * Only non-final cards count, joined in arrival order. For example, content "收到" then "1条"
     * followed by a final card gives "收到1条"; the final card's content is ignored.
     */
    private fun List<Map<String, String>>.text() = filter { it["isFinal"] == "false" }.joinToString("") { it["content"]!! }

    @Test
    fun aQueryIsAnsweredAsStreamedCardsAndFinished() {
        startHook("11.9.2")
        // The call returns null right away, and the answer arrives later as directives.
        assertNull(AssistantHost.onUserQuery("你好"))
        val cards = awaitCards()
        // More than one content card shows that the reply was streamed in pieces and not sent
        // whole.
        assertTrue(cards.count { it["isFinal"] == "false" } > 1)
        assertEquals("收到1条消息，你说：你好", cards.text())
        assertEquals("true", cards.last()["isLlmResult"])
    }

    @Test
    fun aToolRoundRunsTheToolAndAnswersFromItsResult() {
        // The tool has to be switched on, and the settings package has to exist with a launcher
        // activity, so that it can be found by its label 设置 and started.
        ConfigSource.of(app).put(EnableLaunchApp, true)
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = "com.android.settings"
            applicationInfo = ApplicationInfo().apply { packageName = "com.android.settings"; nonLocalizedLabel = "设置" }
        })
        val main = ComponentName("com.android.settings", "com.android.settings.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })

        startHook("11.9.2")
        AssistantHost.onUserQuery("launch_app 设置")
        // The answer quotes the tool's JSON result, which shows the result went back to the model.
        assertEquals("工具 launch_app 的结果是：{\"result\":\"已打开 com.android.settings\"}", awaitCards().text())
        // nextStartedActivity confirms that the tool really started the settings package.
        assertEquals("com.android.settings", shadowOf(app).nextStartedActivity.component?.packageName)
    }

    @Test
    fun anUnsupportedHostIsLoggedAndStillAnswered() {
        // Logging is enabled at verbose level so that the warning reaches ShadowLog.
        LogManager.enabled = true
        LogManager.level = LogLevel.VERBOSE
        startHook("1.0.0")
        AssistantHost.onUserQuery("在吗")
        assertEquals("收到1条消息，你说：在吗", awaitCards().text())
        assertTrue(ShadowLog.getLogs().any { it.msg.contains("未适配的小布助手版本") })
    }

    @Test
    fun aProviderThatAnswersNothingGivesTheDefaultTimeout() {
        // An empty BaseProvider under the config authority answers every lookup with nothing. The
        // action must then fall back to a 15000 ms timeout and no proxy.
        ShadowContentResolver.registerProviderInternal("com.example.cyrara.config.provider", object : BaseProvider() {})
        SettingsRepository.store.init(app)
        val config = ProxyConfig()
        HookEntryAction(entry, null to null, 1).invoke(config)
        assertEquals(15_000L, config.timeoutMillis)
        assertNull(config.proxy)
    }

    @Test
    fun aFailureDuringSetupReachesTheMessagingProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        startHook("11.9.2", object : ClassLoader(null) {})
        // single() throws unless exactly one notification was posted.
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertTrue(shadowOf(notifications.single()).contentTitle.startsWith("模块出错"))
    }
}
