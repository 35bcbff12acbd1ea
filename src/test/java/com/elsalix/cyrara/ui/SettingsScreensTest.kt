/*
 * Tests the other-settings and shell-command screens, reached through MainActivity's menu, and
 * also OtherSettingsActivity opened directly. The proxy and fallback-text dialogs write to the
 * store when OK is pressed, and a proxy without a port keeps the proxy dialog open. Switches write
 * as soon as they are clicked. On the shell screen the switches store at once, but the command
 * list is stored only when saved.
 */
package com.elsalix.cyrara.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.elsalix.core.AskBeforeExecuteShell
import com.elsalix.core.EnableLaunchApp
import com.elsalix.core.EnableRootAccessForShellCmd
import com.elsalix.core.EnableShellCmd
import com.elsalix.core.FallbackToCyrara
import com.elsalix.core.IsShellUsingBlackList
import com.elsalix.core.Proxy
import com.elsalix.core.ShellCmdList
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.ui.activity.MainActivity
import com.elsalix.cyrara.ui.activity.OtherSettingsActivity
import config.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {
    private val store = ConfigSource.of(AppForTests.get())

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openOtherSettings() {
        rule.onNode(topBarButton("Cyrara 设置")).performClick()
        rule.onNodeWithText("其他设置").performClick()
    }

    @Test
    fun otherSettingsEditProxyFallbackAndSwitchesAndOpenShellSettings() {
        openOtherSettings()
        // The text field is looked up with onNode, so only one field may exist while the dialog is
        // open.
        rule.onNodeWithText("SOCKS 代理").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("no port")
        rule.onNodeWithText("OK").performClick()
        // The dialog stays open because a value without a port is refused, and nothing is stored
        // for it.
        rule.onNode(isDialog()).assertExists()
        rule.onNode(hasSetTextAction()).performTextReplacement("127.0.0.1:1080")
        rule.onNodeWithText("OK").performClick()
        rule.onNode(isDialog()).assertDoesNotExist()
        assertEquals("127.0.0.1:1080", store.get<String>(Proxy))

        rule.onNodeWithText("回退文本").performClick()
        rule.onNode(hasSetTextAction()).performTextReplacement("稍后再试")
        rule.onNodeWithText("OK").performClick()
        assertEquals("稍后再试", store.get<String>(FallbackToCyrara))

        // The test expects one click on the row to turn launching apps on.
        rule.onNodeWithText("允许打开应用").performClick()
        assertTrue(store.get<Boolean>(EnableLaunchApp))

        // Clicking the row's text opens the shell settings screen, so EnableShellCmd stays false.
        rule.onNodeWithText("允许执行 Shell 命令").performScrollTo().performClick()
        rule.onNodeWithText("Shell 命令设置").assertIsDisplayed()
        assertFalse(store.get<Boolean>(EnableShellCmd))

        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        // The switch itself, found as the toggleable child of that row, is what turns shell
        // commands on.
        rule.onNode(isToggleable() and hasParent(hasText("允许执行 Shell 命令"))).performScrollTo().performClick()
        assertTrue(store.get<Boolean>(EnableShellCmd))
    }

    @Test
    fun shellSettingsStoreEachValueAndSayItWasSaved() {
        openOtherSettings()
        rule.onNodeWithText("允许执行 Shell 命令").performScrollTo().performClick()
        // Each click turns a switch to its opposite value: root access on, black-list mode off,
        // asking before running off.
        rule.onNodeWithText("使用 root 权限").performClick()
        rule.onNodeWithText("黑名单模式").performClick()
        rule.onNodeWithText("执行前询问").performClick()
        assertTrue(store.get<Boolean>(EnableRootAccessForShellCmd))
        assertFalse(store.get<Boolean>(IsShellUsingBlackList))
        assertFalse(store.get<Boolean>(AskBeforeExecuteShell))

        rule.onNode(hasSetTextAction()).performTextReplacement("echo")
        // Typing alone leaves the stored list empty. Only the save below writes it.
        assertEquals("", store.get<String>(ShellCmdList))
        rule.onNodeWithText("保存").performScrollTo().performClick()
        rule.onNodeWithText("已保存").assertIsDisplayed()
        assertEquals("echo", store.get<String>(ShellCmdList))
    }
}

@RunWith(RobolectricTestRunner::class)
class OtherSettingsActivityTest {
    private val store = ConfigSource.of(AppForTests.get())

    @get:Rule
    val rule = createAndroidComposeRule<OtherSettingsActivity>()

    @Test
    fun theActivityShowsAndStoresTheOtherSettings() {
        rule.onNodeWithText("其他设置").assertIsDisplayed()
        rule.onNodeWithText("显示工具调用").performClick()
        // One click is expected to turn showing tool calls on.
        assertTrue(store.get<Boolean>(com.elsalix.core.EnableShowToolCalling))
    }
}
