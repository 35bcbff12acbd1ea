package callback

import kotlinx.coroutines.channels.SendChannel

/**
 * What the hookers hand on to the chat: [kind] 2 passes the user's query to the LLM client's
 * notifier (the compiled lambda's only kind that survives).
 */
class NotifyCallback(private val kind: Int, private val notifier: SendChannel<String>) : (Any?) -> Any? {
    override fun invoke(query: Any?): Any? = notifier.trySend(query as String)
}
