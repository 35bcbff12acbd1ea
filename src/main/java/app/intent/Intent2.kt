package app.intent

/**
 * What one streamed chat round yields: ChatStartEvent, then ContentIntent chunks and ToolCallIntents,
 * then ChatErrorEvent, whose error is null when the stream ended normally.
 */
sealed class Intent2

data object ChatStartEvent : Intent2()

data class ChatErrorEvent(val error: Throwable?) : Intent2() {
    val throwable: Throwable? get() = error
}
