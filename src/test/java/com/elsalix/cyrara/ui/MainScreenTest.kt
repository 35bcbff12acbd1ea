/*
 * Tests MainActivity's main screen: the top-bar menu and what each entry opens, and the main form.
 * The form fields start from the store, and the key field hides its value until it is toggled. URL
 * and timeout show validation messages, and save writes the store. The init block seeds the store
 * before the rule launches the activity. The other screen tests in this package share
 * topBarButton.
 */
package com.elsalix.cyrara.ui

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnyChild
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.elsalix.core.ApiKey
import com.elsalix.core.TimeoutKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.ui.activity.MainActivity
import config.ConfigSource
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The icon buttons of the top bar titled [title] (their icons have no description), in order. */
fun topBarButton(title: String) = hasClickAction() and hasAnySibling(hasAnyChild(hasText(title)))

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    init {
        ConfigSource.of(AppForTests.get()).apply {
            put(UrlKey, "http://127.0.0.1:9/v1/chat/completions")
            put(ApiKey, "sk-secret")
        }
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openMenu(entry: String) {
        // onNode fails if more than one node matches, so this relies on the main top bar having a
        // single icon button.
        rule.onNode(topBarButton("Cyrara 设置")).performClick()
        rule.onNodeWithText(entry).performClick()
    }

    @Test
    fun theMenuListsItsChoicesAndEachDoesItsAction() {
        rule.onNodeWithText("Cyrara 设置").assertIsDisplayed()
        openMenu("项目主页")
        // nextStartedActivity removes the intent it returns, so each check sees only the launch
        // from the menu entry just before it.
        assertEquals(Intent.ACTION_VIEW, shadowOf(rule.activity).nextStartedActivity.action)
        openMenu("反馈问题")
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(rule.activity).nextStartedActivity.action)
        openMenu("对话测试")
        rule.onNodeWithText("对话测试").assertIsDisplayed()
        // Going back returns to the main screen, so the menu can be opened again.
        rule.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        openMenu("其他设置")
        rule.onNodeWithText("SOCKS 代理").assertIsDisplayed()
    }

    @Test
    fun mainFieldsShowTheStoreCheckTheirInputAndSave() {
        rule.onNodeWithText("http://127.0.0.1:9/v1/chat/completions").assertIsDisplayed()
        // The node is found whether or not its value is shown. shown asks EditableText to equal
        // the plain key, so !shown proves the field starts masked.
        val key = rule.onNode(hasSetTextAction() and hasText("sk-secret"))
        val shown = SemanticsMatcher.expectValue(SemanticsProperties.EditableText, AnnotatedString("sk-secret"))
        key.assert(!shown)
        // The clickable node inside the API key field toggles whether the key is shown.
        rule.onNode(hasClickAction() and hasParent(hasText("API 密钥"))).performClick()
        key.assert(shown)

        val url = rule.onNode(hasSetTextAction() and hasText("http://127.0.0.1:9/v1/chat/completions"))
        url.performTextReplacement("ftp://x")
        rule.onNodeWithText("请输入以 http:// 或 https:// 开头的地址").assertIsDisplayed()
        rule.onNode(hasSetTextAction() and hasText("ftp://x")).performTextReplacement("https://llm.example/v1/chat/completions")
        // The timeout field starts at 15. A negative value brings up its own message before 30
        // replaces it.
        rule.onNode(hasSetTextAction() and hasText("15")).performTextReplacement("-1")
        rule.onNodeWithText("请输入不小于 0 的数字").assertIsDisplayed()
        rule.onNode(hasSetTextAction() and hasText("-1")).performTextReplacement("30")

        // The scroll brings the save button into view before the click.
        rule.onNodeWithText("保存").performScrollTo().performClick()
        rule.onNodeWithText("已保存").assertIsDisplayed()
        // The activity's store holds the same values as the app's store. The key was never edited,
        // so it is still the seeded value.
        val store = ConfigSource.of(rule.activity)
        assertEquals("https://llm.example/v1/chat/completions", store.get<String>(UrlKey))
        assertEquals(30L, store.get<Long>(TimeoutKey))
        assertEquals("sk-secret", store.get<String>(ApiKey))
    }
}
