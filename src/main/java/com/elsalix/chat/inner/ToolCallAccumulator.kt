/*
 * Holds a tool call's first fragment and the argument text gathered so far.
 */
package com.elsalix.chat.inner

import com.elsalix.chat.beans.ToolCall

internal data class ToolCallAccumulator(
    val initialToolCall: ToolCall,
    val argumentsBuilder: StringBuilder
)
