/*
 * Records one tool call; id, type and function may all be null, so check each.
 */
package com.elsalix.chat.beans

import kotlinx.serialization.Serializable

@Serializable
data class ToolCall(
    val id: String?,
    val type: String?,
    val function: FunctionCall?
)
