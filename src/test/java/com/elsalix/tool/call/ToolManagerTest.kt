package com.elsalix.tool.call

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import app.chat.prefs.OtherChatPrefs
import app.net.prefs.ChatPrefsProvider
import com.elsalix.chat.beans.FunctionCall
import com.elsalix.chat.beans.ToolCall
import com.elsalix.cyrara.AppForTests
import com.elsalix.core.json
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.shizuku.ShizukuServer

@RunWith(RobolectricTestRunner::class)
class ToolManagerTest {
    private val app = AppForTests.get().apply {
        install("com.android.settings", "设置")
        install("com.example.calc", "计算器")
        install("com.example.calcpro", "计算器 Pro")
        ShizukuServer().install(packageName)
    }

    /**
     * Adds a MAIN/LAUNCHER activity named pkg.Main so that a launcher-intent query finds the
     * package, with nonLocalizedLabel as its label so that no string resource is needed.
     */
    private fun android.app.Application.install(pkg: String, label: String) {
        val pm = shadowOf(packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        })
        val main = ComponentName(pkg, "$pkg.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    /** Runs the tool off the main thread while this one lets the main looper deliver Shizuku's callbacks. */
    @OptIn(DelicateCoroutinesApi::class, ExperimentalCoroutinesApi::class)
    private fun run(name: String, arguments: String): JsonObject {
        val job = GlobalScope.async(Dispatchers.IO) {
            ToolManager.executeFunction(ToolCall("call_1", "function", FunctionCall(name, arguments)), app)
        }
        // Waits at most 10 seconds; if the tool has not finished by then, getCompleted throws
        // IllegalStateException and fails the test instead of hanging, and if the tool threw,
        // getCompleted rethrows that exception.
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return json.parseToJsonElement(job.getCompleted()).jsonObject
    }

    private fun JsonObject.text(key: String) = getValue(key).jsonPrimitive.content

    @Test
    fun deviceInfoAndAnUnknownTool() {
        assertEquals(android.os.Build.VERSION.RELEASE, run("get_device_info", "{}").text("android_version"))
        // An undefined tool name yields an error field, not an exception.
        assertEquals("尝试调用未定义的工具", run("delete_everything", "{}").text("error"))
    }

    @Test
    fun launchAppFindsExactSingleAmbiguousAndMissingLabels() {
        run("launch_app", """{"app_name":"设置"}""")
        assertEquals("com.android.settings", shadowOf(app).nextStartedActivity.component?.packageName)
        // Lower-case 'pro' is expected to match the label 计算器 Pro, and only that one.
        run("launch_app", """{"app_name":"pro"}""")
        assertEquals("com.example.calcpro", shadowOf(app).nextStartedActivity.component?.packageName)

        // '计算' appears in both calculator labels, so the result lists two candidates as
        // label[package] text instead of naming one app.
        val ambiguous = run("launch_app", """{"app_name":"计算"}""")
        assertEquals(2, ambiguous.getValue("candidates").jsonArray.size)
        assertTrue(ambiguous.toString().contains("计算器[com.example.calc]"))
        assertTrue(run("launch_app", """{"app_name":"不存在的应用"}""").text("error").contains("没有找到"))
    }

    @Test
    fun launchUriStartsAViewIntent() {
        run("launch_uri_intent", """{"uri":"https://example.org/a"}""")
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/a", started.dataString)
    }

    @Test
    fun shellCommandsRunThroughShizukuWithinTheirList() {
        // With the fourth argument true, the newline-separated list blocks commands, so rm is
        // refused below while echo runs through ShellUserService under sh -c.
        ChatPrefsProvider.otherPrefsHolder.reference.set(OtherChatPrefs(false, "", false, true, "rm\nreboot"))
        val echo = run("run_shell_command", """{"command":"echo hello; echo oops >&2; exit 3"}""")
        assertEquals("hello\n", echo.text("stdout"))
        assertEquals("oops\n", echo.text("stderr"))
        assertEquals("3", echo.text("exit_code"))
        assertTrue(run("run_shell_command", """{"command":"rm -rf /tmp/x"}""").text("error").contains("黑名单"))

        // With the fourth argument false, the same field becomes an allow list: echo passes and ls
        // is refused.
        ChatPrefsProvider.otherPrefsHolder.reference.set(OtherChatPrefs(false, "", false, false, "echo"))
        assertEquals("ok\n", run("run_shell_command", """{"command":"echo ok"}""").text("stdout"))
        assertTrue(run("run_shell_command", """{"command":"ls /"}""").text("error").contains("白名单"))
    }
}
