/*
 * A Gson model of one streamed chunk. Every field is nullable, so a chunk with no choices, no
 * delta or no tool_calls still parses.
 */
package com.elsalix.chat.beans

import com.google.gson.annotations.SerializedName

/**
 * One streamed chunk (`data:` line), read by Gson: the first choice's delta carries text or tool-call
 * fragments.
 */
data class ChatCompletionResponse(
    val choices: List<Choice>?
) {
    data class Choice(val delta: Delta?)

    data class Delta(
        val content: String?,
        @SerializedName("tool_calls") val toolCalls: List<ToolCall?>?
    )
}
