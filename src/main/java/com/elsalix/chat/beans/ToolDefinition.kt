/*
 * Wraps one function tool; type is fixed in the body, not passed in.
 */
package com.elsalix.chat.beans

import kotlinx.serialization.Serializable

@Serializable
data class ToolDefinition(
    val function: FunctionTool
) {
    val type = "function"
}
