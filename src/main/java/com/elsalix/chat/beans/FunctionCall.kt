package com.elsalix.chat.beans

import kotlinx.serialization.Serializable

/**
 * The function a tool call names, with its arguments as JSON text (streamed in fragments).
 */
@Serializable
data class FunctionCall(
    val name: String?,
    val arguments: String?
)
