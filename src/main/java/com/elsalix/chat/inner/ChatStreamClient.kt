/*
 * Sends a chat completion request through OkHttp and turns the server-sent event reply into a Flow
 * of ChatEvent values. requestStream runs the HTTP call as soon as it is called, before anything
 * collects the result. It wraps the outcome in a cold Flow of ChatStreamEvent. On success that
 * flow reads the body line by line; for a bad status, an unreadable body or a thrown setup error
 * it is a start event followed by a failure event. The returned flow passes those events through
 * ChatStreamConverter, which shares a raw-line buffer and a ToolCallHandler.
 */
package com.elsalix.chat.inner

import app.intent.ChatErrorEvent
import app.intent.ChatEvent
import com.zephyr.log.AppLogger
import app.stream.ChatResponseEvent
import app.stream.ChatStreamEvent
import app.stream.RawLineEvent
import app.stream.StreamErrorEvent
import app.stream.StreamFailureEvent
import app.stream.StreamStartEvent
import com.google.gson.Gson
import com.elsalix.chat.beans.ChatCompletionRequest
import com.elsalix.chat.beans.ChatCompletionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

internal class ChatStreamClient {
    /**
     * Built on first access; the public service property and requestStream share this one
     * instance.
     */
    private val serviceLazy = lazy { ChatApiService() }
    val service: ChatApiService get() = serviceLazy.value

    suspend fun requestStream(
        apiKey: String,
        request: ChatCompletionRequest
    ): Flow<ChatEvent> {
        val service = serviceLazy.value
        val events: Flow<ChatStreamEvent<ChatCompletionResponse>> = try {
            val headers = mapOf(
                "Authorization" to "Bearer $apiKey",
                "Content-Type" to "application/json",
            )
            val json = service.gson.toJson(request)
            val body = json.toRequestBody("application/json".toMediaType())
            val httpRequest = Request.Builder().apply {
                headers.forEach { (name, value) -> addHeader(name, value) }
                post(body)
            }
                // 真实地址由 OkHttp 拦截器替换
                .url("https://okhttp.interceptor.will.update.this")
                .build()
            // execute blocks the calling thread until the response arrives; only the body is read
            // later, while the flow is collected.
            val response = service.client.newCall(httpRequest).execute()
            val responseBody = response.body
            val code = response.code
            AppLogger.log("请求URL: ${response.request.url}")
            // Only 2xx codes are streamed; any other code becomes a failure whose message carries
            // the status and the body text.
            if (code in 200..299) {
                val reader = responseBody?.let {
                    // A body whose stream cannot be opened gives null and so takes the same
                    // failure path as a missing body.
                    runCatching { it.byteStream().bufferedReader() }.getOrNull()
                }
                if (reader == null) {
                    flowOf(StreamStartEvent, StreamFailureEvent(Exception("返回体/比特流为空")))
                } else {
                    // Once catch has handled a read error the flow ends normally, so this variable
                    // is what carries that error into onCompletion.
                    var readError: Throwable? = null
                    flow<ChatStreamEvent<ChatCompletionResponse>> {
                        val gson = Gson()
                        while (true) {
                            // readLine returns null at end of stream, which ends the loop the same
                            // way [DONE] does.
                            val line = reader.readLine() ?: break
                            // SSE comment lines, such as ": keep-alive", carry no data.
                            if (line.isBlank() || line.startsWith(":")) continue
                            // The prefix is removed only when present, so "data: {...}" becomes
                            // "{...}" and other lines are parsed unchanged.
                            val data = line.removePrefix("data:").trim()
                            if (data == "[DONE]") break
                            val response = runCatching {
                                gson.fromJson(data, ChatCompletionResponse::class.java)
                            }.getOrNull()
                            // A line that fails to parse or parses to null is passed on whole as
                            // RawLineEvent.
                            if (response != null) {
                                emit(ChatResponseEvent(response))
                            } else {
                                emit(RawLineEvent(line))
                            }
                        }
                    }
                        .onStart { emit(StreamStartEvent) }
                        .catch { readError = it; emit(StreamErrorEvent(it)) }
                        .onCompletion {
                            // The reader is closed on every completion. The cause is null after a
                            // normal end; after catch has handled an error, it is that error.
                            reader.close()
                            // Every completion ends with StreamFailureEvent; its cause is null
                            // only after a clean end with no caught error.
                            emit(StreamFailureEvent(it ?: readError))
                        }
                }
            } else {
                val text = responseBody?.string()
                flowOf(
                    StreamStartEvent,
                    StreamFailureEvent(Exception("请求失败\n状态码: $code\n请求结果:`$text`"))
                )
            }
        } catch (e: Throwable) {
            // Any throwable while building or executing the request becomes a start event followed
            // by a failure event.
            flowOf(StreamStartEvent, StreamFailureEvent(e))
        }

        // The buffer and handler are created inside the builder, so each collection of the
        // returned flow starts with empty state.
        return flow<ChatEvent> {
            val rawBuffer = StringBuilder()
            val toolCallHandler = ToolCallHandler(this)
            events.collect(ChatStreamConverter(this, rawBuffer, toolCallHandler))
        }.catch { emit(ChatErrorEvent(it)) }
    }
}
