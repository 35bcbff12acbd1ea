/*
 * Maps each ChatStreamEvent to at most one ChatEvent sent upstream, except tool call fragments,
 * which go to the shared ToolCallHandler until it has a complete call. A start becomes
 * ChatStartEvent, content deltas become ContentIntent, non-JSON lines only fill rawBuffer, and
 * stream errors are only logged. The final StreamFailureEvent decides which ChatErrorEvent is
 * sent.
 */
package com.elsalix.chat.inner

import app.intent.ChatErrorEvent
import app.intent.ChatStartEvent
import app.intent.ContentIntent
import app.intent.ChatEvent
import com.zephyr.log.AppLogger
import app.stream.ChatResponseEvent
import app.stream.ChatStreamEvent
import app.stream.RawLineEvent
import app.stream.StreamErrorEvent
import app.stream.StreamFailureEvent
import app.stream.StreamStartEvent
import com.elsalix.chat.beans.ChatCompletionResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns stream events into ChatEvent values. rawBuffer keeps the lines that were not JSON, so that a
 * failure without a cause can show them.
 */
internal class ChatStreamConverter(
    private val upstream: FlowCollector<ChatEvent>,
    private val rawBuffer: StringBuilder,
    private val toolCallHandler: ToolCallHandler,
) : FlowCollector<ChatStreamEvent<ChatCompletionResponse>> {
    override suspend fun emit(value: ChatStreamEvent<ChatCompletionResponse>) {
        processChunk(value)
    }

    private suspend fun processChunk(event: ChatStreamEvent<ChatCompletionResponse>) {
        AppLogger.debug(event.toString())
        when (event) {
            is StreamStartEvent -> upstream.emit(ChatStartEvent)

            is ChatResponseEvent -> {
                val chunk = event.response
                // Only the first choice is read; a null response, choice list or delta skips both
                // content and tool calls.
                val delta = chunk?.choices?.getOrNull(0)?.delta
                // Empty content strings produce no event.
                delta?.content?.takeIf { it.isNotEmpty() }?.let { upstream.emit(ContentIntent(it)) }

                delta?.toolCalls?.forEach { tc ->
                    if (tc == null) return@forEach
                    val id = tc.id
                    val argumentsPart = tc.function?.arguments
                    // A fragment with an id starts a new call and replaces any pending one; its
                    // own argument text is appended just below, so it is kept.
                    if (id != null) {
                        toolCallHandler.pendingAccumulator = ToolCallAccumulator(
                            initialToolCall = tc,
                            argumentsBuilder = StringBuilder()
                        )
                    }

                    argumentsPart?.let {
                        toolCallHandler.pendingAccumulator?.argumentsBuilder?.append(it)
                    }

                    // Checked after every fragment: with fragments {"a": and 1}, the first emits
                    // nothing and the second emits one ToolCallIntent.
                    toolCallHandler.checkAndEmitCompletedToolCall()
                }
            }

            is StreamFailureEvent -> {
                event.cause?.let {
                    AppLogger.log("Stream error: ${it.stackTraceToString()}")
                }
                // With no cause, as after a clean end, buffered raw lines become a parse error;
                // otherwise the cause, which may be null, is passed on.
                if (event.cause == null && rawBuffer.isNotEmpty()) {
                    upstream.emit(
                        ChatErrorEvent(Exception("数据解析异常，请检查 baseurl 是否正确，元数据:\n`${rawBuffer}`"))
                    )
                } else {
                    upstream.emit(ChatErrorEvent(event.cause))
                }
            }

            is StreamErrorEvent -> {
                // Only logged; the caller learns of the error through the StreamFailureEvent that
                // follows.
                AppLogger.log("Stream error: ${event.cause.stackTraceToString()}")
            }

            is RawLineEvent -> {
                rawBuffer.append(event.line + "\n")
            }
        }
    }
}
