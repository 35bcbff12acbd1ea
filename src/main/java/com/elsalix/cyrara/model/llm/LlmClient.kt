/*
 * Wires one chat manager, a shell switch and an unbounded String channel to a list of listeners.
 * Once start runs, a coroutine on the given scope takes each query from the channel in order and
 * calls every listener with it. Queries sent before start wait in the channel.
 */
package com.elsalix.cyrara.model.llm

import com.elsalix.core.generateRandomHex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The hook's LLM client in the host: queries arrive on [notifier] and go to the [listeners] once
 * they are started; [sendAsRequest] answers one through [Chat].
 */
class LlmClient(private val scope: CoroutineScope) {
    val Chat = ChatManager(scope)
    val Shell = ShellSwitch()
    val notifier = Channel<String>(Channel.UNLIMITED)
    val listeners = Listeners()

    inner class Listeners : ArrayList<(Any?) -> Any?>() {
        fun start() {
            scope.launch {
                // The loop ends only when the channel is closed or the scope is cancelled.
                for (query in notifier) forEach { it(query) }
            }
        }
    }

    /** Whether run_shell_command may run, asked when a query is answered. */
    class ShellSwitch {
        /**
         * Refuses until a handler is set.
         */
        var toggleHandler: () -> Boolean = { false }
            private set

        fun setToggleHandler(handler: () -> Boolean) {
            toggleHandler = handler
        }
    }

    suspend fun sendAsRequest(userInput: String) = Chat.chat(generateRandomHex(), userInput)
}
