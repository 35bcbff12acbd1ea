/*
 * The event types of a chat round: a singleton start marker, and an end event that carries an
 * optional Throwable.
 */
package app.intent

/**
 * What one streamed chat round yields: ChatStartEvent, then ContentIntent chunks and ToolCallIntents,
 * then ChatErrorEvent, whose error is null when the stream ended normally.
 */
sealed class ChatEvent

data object ChatStartEvent : ChatEvent()

data class ChatErrorEvent(val error: Throwable?) : ChatEvent()
