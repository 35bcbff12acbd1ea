package com.elsalix.chat.beans

/**
 * The body of POST /v1/chat/completions, written by Gson; a null tools list is left out.
 */
data class ChatCompletionRequest(
    val model: String,
    val messages: List<Message>,
    val tools: List<Any>?,
    val stream: Boolean = true
)
