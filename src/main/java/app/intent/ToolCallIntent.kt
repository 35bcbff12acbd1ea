package app.intent

import com.elsalix.chat.beans.ToolCall

/**
 * Intent2 case carrying a single tool call.
 */
data class ToolCallIntent(
    val toolCall: ToolCall
) : Intent2()
