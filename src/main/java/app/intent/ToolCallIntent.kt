package app.intent

import com.elsalix.chat.beans.ToolCall

/**
 * ChatEvent case carrying a single tool call.
 */
data class ToolCallIntent(
    val toolCall: ToolCall
) : ChatEvent()
