/*
 * Casts its argument to String and offers it with trySend, so it never suspends, and returns the
 * ChannelResult. An argument that is not a String throws ClassCastException.
 */
package callback

import kotlinx.coroutines.channels.SendChannel

/**
 * What the hookers hand on to the chat: passes the user's query to the LLM client's notifier.
 */
class NotifyCallback(kind: Int, private val notifier: SendChannel<String>) : (Any?) -> Any? {
    override fun invoke(query: Any?): Any? = notifier.trySend(query as String)
}
