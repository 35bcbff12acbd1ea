/*
 * Gathers streamed tool call arguments and emits one ToolCallIntent once they form a JSON object.
 * ChatStreamConverter sets pendingAccumulator and appends fragments, then calls
 * checkAndEmitCompletedToolCall after each one.
 */
package com.elsalix.chat.inner

import app.intent.ToolCallIntent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.elsalix.chat.beans.FunctionCall
import com.elsalix.chat.beans.ToolCall
import kotlinx.coroutines.flow.FlowCollector
import app.intent.ChatEvent

internal class ToolCallHandler(private val downstream: FlowCollector<ChatEvent>) {
    private val gson = Gson()

    /**
     * At most one call is pending; null when none is open or the last one was emitted.
     */
    var pendingAccumulator: ToolCallAccumulator? = null

    // 检查是否补全了完整的工具调用
    suspend fun checkAndEmitCompletedToolCall() {
        pendingAccumulator?.let { acc ->
            val initialToolCall = acc.initialToolCall
            val currentArgs = acc.argumentsBuilder.toString()
            // The brace test is only a filter: {"a":{} passes it but fails the parse below, so
            // nothing is emitted yet.
            if (currentArgs.isNotEmpty() && currentArgs.startsWith("{") && currentArgs.endsWith("}")) {
                // 参数片段尚未拼接完整时无法解析，等待后续片段
                try {
                    gson.fromJson(currentArgs, MutableMap::class.java)
                } catch (_: JsonSyntaxException) {
                    return
                }
                // Id, type and name come from the first fragment; the arguments are the whole
                // gathered text.
                downstream.emit(
                    ToolCallIntent(
                        toolCall = ToolCall(
                            id = initialToolCall.id,
                            type = initialToolCall.type,
                            function = FunctionCall(
                                name = initialToolCall.function?.name,
                                arguments = currentArgs
                            )
                        )
                    )
                )
                // Once cleared, argument fragments arriving without a new id are dropped rather
                // than added to the emitted call.
                pendingAccumulator = null
            }
        }
    }
}
