/*
 * Feeds every upstream SSE event into a ChatStreamConverter, which emits results to this same
 * collector.
 */
package com.elsalix.chat.inner

import app.stream.ChatStreamEvent
import com.elsalix.chat.beans.ChatCompletionResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * 扩展函数：流量转接与函数调用拦截
 *
 * 消费原始事件流，交给 [ChatStreamConverter] 处理
 *
 * @param source 原始 SSE 事件流
 */
internal suspend fun FlowCollector<Any>.convertToChatStream(source: Flow<ChatStreamEvent<ChatCompletionResponse>>) {
    // The handler also emits into this collector, alongside the converter.
    val toolCallHandler = ToolCallHandler(this)
    // A fresh builder is made per call, and the converter holds it across all events of this
    // stream.
    val jsonBuilder = StringBuilder()

    source
        .catch { error ->
        }
        .collect(ChatStreamConverter(this, jsonBuilder, toolCallHandler))
}
