/*
 * Tests ChatTestingViewModel without any UI. Intents go in through dispatch, the uiState value is
 * polled, and one-off effects are read from events. One test gets a complete reply from LlmServer.
 * The other uses a slow server that holds its response open, to check that a second message is
 * refused while generating and that the reply can be stopped and the conversation cleared.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.ApiKey
import com.elsalix.core.UrlKey
import com.elsalix.cyrara.AppForTests
import com.elsalix.cyrara.AppForTests.make
import com.elsalix.cyrara.viewmodel.bean.MessagePair
import com.sun.net.httpserver.HttpServer
import config.ConfigSource
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.llm.LlmServer

@RunWith(RobolectricTestRunner::class)
class ChatTestingViewModelTest {
    private val app = AppForTests.get()
    private val store = ConfigSource.of(app)

    /**
     * Polls every 20 ms for up to 10 seconds. The two-argument check inside is Kotlin's own check,
     * not the parameter, because the parameter takes a single state. On timeout it throws
     * IllegalStateException with the last state seen.
     */
    private fun ChatTestingViewModel.awaitState(check: (ChatTestingState) -> Boolean): ChatTestingState {
        val end = System.currentTimeMillis() + 10_000
        while (!check(uiState.value)) {
            check(System.currentTimeMillis() < end) { "state never came: ${uiState.value}" }
            Thread.sleep(20)
        }
        return uiState.value
    }

    /**
     * Joins the AI messages in order, treating null content as empty.
     */
    private fun MessagePair.text() = aiMessages.joinToString("") { it.content ?: "" }

    @Test
    fun aMessageStreamsItsReplyFromTheConfiguredServer() {
        val llm = LlmServer().start()
        try {
            store.put(UrlKey, llm.url)
            store.put(ApiKey, "sk-test")
            val viewModel = app.make<ChatTestingViewModel>()
            viewModel.dispatch(ChatIntent("你好"))
            // singleOrNull keeps the wait going until there is exactly one pair and that pair has
            // succeeded.
            val pair = viewModel.awaitState { it.messagePairs.singleOrNull()?.state == MessagePair.State.SUCCESS }
                .messagePairs.single()
            assertEquals("你好", pair.userMessage.content)
            assertEquals("收到1条消息，你说：你好", pair.text())
            assertFalse(viewModel.uiState.value.isGenerating)
        } finally {
            llm.stop()
        }
    }

    @Test
    fun whileGeneratingASecondMessageIsRefusedAndStopEndsTheReply() {
        val release = CountDownLatch(1)
        val slow = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        slow.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            // A single streamed chunk, flushed. The response then stays open until release counts
            // down or 10 seconds pass.
            exchange.responseBody.write("data: {\"choices\":[{\"delta\":{\"content\":\"慢\"}}]}\n\n".toByteArray())
            exchange.responseBody.flush()
            release.await(10, TimeUnit.SECONDS)
            exchange.close()
        }
        slow.start()
        try {
            store.put(UrlKey, "http://127.0.0.1:${slow.address.port}/v1/chat/completions")
            store.put(ApiKey, "sk-test")
            val viewModel = app.make<ChatTestingViewModel>()
            viewModel.dispatch(ChatIntent("第一条"))
            // Waits until the first chunk has arrived and generation is still running.
            viewModel.awaitState { it.isGenerating && it.messagePairs.single().text() == "慢" }

            viewModel.dispatch(ChatIntent("第二条"))
            // The refusal arrives as the first event within 5 seconds, and no second pair is
            // added.
            assertEquals(StillGeneratingEffect, runBlocking { withTimeout(5000) { viewModel.events.first() } })
            assertEquals(1, viewModel.uiState.value.messagePairs.size)

            // Dispatched while a reply is generating, this ends the reply, and the partial reply
            // counts as SUCCESS.
            viewModel.dispatch(ChatSendEvent)
            val state = viewModel.awaitState { !it.isGenerating }
            assertEquals(MessagePair.State.SUCCESS, state.messagePairs.single().state)
            viewModel.dispatch(ChatCancelEvent)
            // After ChatCancelEvent no pairs are left.
            assertEquals(emptyList<MessagePair>(), viewModel.uiState.value.messagePairs)
        } finally {
            // The latch is released before the server stops, so the open handler returns instead
            // of waiting out its 10 seconds.
            release.countDown()
            slow.stop(0)
        }
    }
}
