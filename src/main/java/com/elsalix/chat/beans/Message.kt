/*
 * Models chat messages as a sealed hierarchy in which each subclass fixes its role string through
 * the base constructor. Fields whose keys are snake_case carry both kotlinx and Gson name
 * annotations, so either library uses the same key.
 */
package com.elsalix.chat.beans

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class Message(val role: String) {
    /**
     * Only Assistant overrides this as nullable; every other subclass requires content.
     */
    abstract val content: String?

    @Serializable
    data class System(override val content: String) : Message("system")

    @Serializable
    data class User(override val content: String) : Message("user")

    @Serializable
    data class Assistant(
        override val content: String?,
        // 助手发出的工具调用请求
        @SerialName("tool_calls") @SerializedName("tool_calls") val toolCalls: List<ToolCall>? = null
    ) : Message("assistant")

    /**
     * The toolCallId ties this result to the id of a ToolCall sent in an Assistant message.
     */
    @Serializable
    data class Tool(
        @SerialName("tool_call_id") @SerializedName("tool_call_id") val toolCallId: String,
        // 必填工具名称
        val name: String,
        override val content: String
    ) : Message("tool")
}
