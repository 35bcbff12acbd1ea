/*
 * Tests the messaging content provider, which turns an insert into an error notification. It also
 * tests MainActivity's dialog for a reported error, and checks that LogManager.install passes
 * crashes on to the handler installed before it. Each notification test grants or denies
 * POST_NOTIFICATIONS first, because that decides whether anything is posted at all.
 */
package com.elsalix.cyrara.model

import android.Manifest
import android.app.NotificationManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.ui.activity.MainActivity
import com.zephyr.log.LogManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotifyAndLogTest {
    private val app = AppForTests.get()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Returns whatever insert returns, which is the notify Uri on success or null for a path the
     * provider does not handle.
     */
    private fun report() = app.contentResolver.insert(
        Uri.parse("content://com.example.cyrara.messaging.provider/notify"),
        ContentValues().apply {
            put("title", "模块出错")
            put("content", "连接超时")
            put("should_start_activity", 1)
        }
    )

    @Test
    fun anInsertPostsTheErrorNotificationThatOpensMainActivity() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(Uri.parse("content://com.example.cyrara.messaging.provider/notify"), report())
        val posted = shadowOf(notifications).allNotifications.single()
        val shadow = shadowOf(posted)
        assertEquals("模块出错", shadow.contentTitle)
        assertEquals("连接超时", shadow.contentText)
        assertEquals("example_cyrara_report_channel", posted.channelId)
        // The pending intent targets MainActivity and carries the title as an extra, so tapping
        // the notification opens the screen with the error dialog.
        val opens = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, opens.component?.className)
        assertEquals("模块出错", opens.getStringExtra("notification_title"))
    }

    @Test
    fun withoutThePermissionNothingIsPosted() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        report()
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        // An insert under any path other than notify returns null.
        assertEquals(null, app.contentResolver.insert(Uri.parse("content://com.example.cyrara.messaging.provider/other"), ContentValues()))
    }

    @Test
    fun mainActivityShowsTheReportedErrorAndOkClosesIt() {
        // Uses the same extra names as the notification's intent, so the activity opens with its
        // error dialog.
        val intent = Intent(app, MainActivity::class.java)
            .putExtra("notification_title", "模块出错")
            .putExtra("notification_message", "连接超时")
        ActivityScenario.launch<MainActivity>(intent).use {
            rule.onNodeWithText("连接超时").assertExists()
            rule.onNodeWithText("OK").performClick()
            // Pressing OK must dismiss the dialog completely.
            rule.onNode(isDialog()).assertDoesNotExist()
        }
    }

    @Test
    fun aCrashReachesTheHandlerInstalledBefore() {
        var reached: Throwable? = null
        // The handler is set before install, so install finds it as the current default and has to
        // keep it in the chain.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> reached = e }
        LogManager.install()
        val crash = IllegalStateException("boom")
        // This calls the handler that install left as the default. assertSame then checks that the
        // very same Throwable reached the earlier handler.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        assertSame(crash, reached)
    }
}
