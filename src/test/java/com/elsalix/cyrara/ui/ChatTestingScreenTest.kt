/*
 * Drives the chat testing screen through MainActivity against two local servers. LlmServer gives
 * complete replies. The slow server sends one chunk and then holds the response open until release
 * counts down. Rewriting UrlKey in the store between sends picks which server the next message
 * goes to. @After counts the latch down before stopping the servers, so the slow handler returns
 * instead of waiting out its 10 seconds.
 */
package com.elsalix.cyrara.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.elsalix.core.ApiKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.ui.activity.MainActivity
import com.sun.net.httpserver.HttpServer
import config.ConfigSource
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.llm.LlmServer

@RunWith(RobolectricTestRunner::class)
class ChatTestingScreenTest {
    private val llm = LlmServer().start()
    private val release = CountDownLatch(1)
    /**
     * Port 0 lets the system pick a free loopback port, which is read back later from
     * slow.address.
     */
    private val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            // One server-sent event in the chat-completion delta format. The flush delivers it
            // while the response stays open.
            exchange.responseBody.write("data: {\"choices\":[{\"delta\":{\"content\":\"慢慢来\"}}]}\n\n".toByteArray())
            exchange.responseBody.flush()
            // The 10-second limit means a missed countDown cannot hold the handler thread forever.
            release.await(10, TimeUnit.SECONDS)
            exchange.close()
        }
        start()
    }
    /**
     * The store is filled while the test instance is built, before the rule launches the activity.
     */
    private val store = ConfigSource.of(AppForTests.get()).apply {
        put(UrlKey, llm.url)
        put(ApiKey, "sk-test")
    }

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun stop() {
        release.countDown()
        slow.stop(0)
        llm.stop()
    }

    private fun send(text: String) {
        // onNode needs exactly one match, so this relies on the screen having a single text field.
        // The button clicked next is the clickable node that shares a parent with it.
        rule.onNode(hasSetTextAction()).performTextReplacement(text)
        rule.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
    }

    /**
     * The top edge in root coordinates. A larger value means the node sits lower on the screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    private fun awaitText(text: String) = rule.waitUntil(10_000) {
        // The match uses substring because the awaited text can be part of a longer node while the
        // reply is still arriving.
        rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aMessageStreamsInCanBeStoppedClearedAndShowsErrors() {
        rule.onNode(topBarButton("Cyrara 设置")).performClick()
        rule.onNodeWithText("对话测试").performClick()

        send("你好")
        awaitText("收到1条消息，你说：你好")
        rule.onNodeWithText("你好").assertIsDisplayed()

        // From here on, messages go to the slow server, which never finishes its reply until
        // release.
        store.put(UrlKey, "http://127.0.0.1:${slow.address.port}/v1/chat/completions")
        send("慢一点")
        awaitText("慢慢来")
        // The newest message sits below the older one.
        assertTrue(top("慢一点") > top("你好"))
        send("还在吗")
        // The third message is sent while the second reply is still open, so the screen shows the
        // wait notice instead of sending it.
        awaitText("正在生成回复，请稍候")
        // The top bar's last button stops while generating, then clears the conversation.
        rule.onAllNodes(topBarButton("对话测试")).onLast().performClick()
        // After stopping, the partial reply that had already streamed in stays on screen.
        rule.onNodeWithText("慢慢来").assertIsDisplayed()
        rule.onAllNodes(topBarButton("对话测试")).onLast().performClick()
        rule.onNodeWithText("你好").assertDoesNotExist()

        // The test expects a message sent to this URL to fail and the screen to show a line
        // starting with 错误:.
        store.put(UrlKey, "http://127.0.0.1:9/v1/chat/completions")
        send("在吗")
        awaitText("错误:")
    }
}
