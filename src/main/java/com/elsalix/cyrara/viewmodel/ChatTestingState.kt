/*
 * The immutable state of the chat test screen, empty and idle by default. Every change makes a new
 * instance with copy.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.cyrara.viewmodel.bean.MessagePair

data class ChatTestingState(
    val messagePairs: List<MessagePair> = emptyList(),
    val input: String = "",
    val isGenerating: Boolean = false
) {
    /**
     * Printed under the name CTState, not the class name.
     */
    override fun toString(): String =
        "CTState(messagePairs=$messagePairs, input=$input, isGenerating=$isGenerating)"
}
