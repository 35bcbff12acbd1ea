/*
 * Reads an SSE response line by line, turns it into flow events, and closes the reader when done.
 * Blank and colon lines are dropped, data lines become ChatResponseEvent, [DONE] ends the loop,
 * and any other line surfaces as RawLineEvent. A failed emit is rethrown carrying the line's data.
 */
package com.elsalix.chat.inner

import com.elsalix.chat.beans.ChatCompletionResponse
import com.elsalix.net.request.SSEExceptionWithRawData
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import com.zephyr.log.AppLogger
import app.stream.ChatResponseEvent
import app.stream.RawLineEvent
import java.io.BufferedReader

/**
 * 逐行读取 SSE 响应：
 * 1. 跳过空行和以 : 开头的行
 * 2. data: 行提取其后的值，遇到 [DONE] 结束
 * 3. 否则解析 JSON 并发送 ChatResponseEvent，发送失败时抛出 SSEExceptionWithRawData
 * 4. 其余行原样发送 RawLineEvent
 */
internal suspend fun FlowCollector<Any>.streamChatLines(source: BufferedReader) {
    AppLogger.d("start process lines of reader: $source")

    // use closes the reader when the loop finishes, when [DONE] breaks it, or when an exception
    // escapes.
    source.use { reader ->

        for (s in reader.lineSequence()) {
            AppLogger.v("line: $s")
            when {
                s.isEmpty() -> {}
                // In SSE, a line that starts with a colon is a comment.
                s.startsWith(":") -> {}
                s.startsWith("data:") -> {
                    // substring(5) drops the "data:" prefix and trim drops the optional space, so
                    // "data: {..}" gives "{..}".
                    val data = s.substring(5).trim()
                    // "[DONE]" stops reading, so any later lines are never processed.
                    if (data == "[DONE]") break

                    try {
                        // A JSON parse failure becomes null here, so the event is still emitted
                        // with a null response.
                        val r: ChatCompletionResponse? = try {
                            // A new Gson is made per line. For example, data: {"choices":[]} gives
                            // a response whose choices list is empty.
                            Gson().fromJson(data, ChatCompletionResponse::class.java)
                        } catch (e: Exception) {
                            null
                        }

                        emit(ChatResponseEvent(r))
                    } catch (e: Exception) {
                        AppLogger.d("无法解析: $data")
                        // Only a failed emit reaches this catch; the raw data travels in the
                        // exception.
                        throw SSEExceptionWithRawData(data)
                    }
                }

                else -> {
                    // This catches the SSE fields other than data, such as event: or id: lines,
                    // along with anything else that is not blank.
                    emit(RawLineEvent(s))
                }
            }
        }
    }
}
