/*
 * Covariant event types for one SSE read. The payload-free events extend ChatStreamEvent<Nothing>,
 * so they fit a ChatStreamEvent of any response type, while ChatResponseEvent carries the decoded
 * T.
 */
package app.stream

/** Events read off one SSE response, before they become ChatEvent values. */
sealed class ChatStreamEvent<out T>

data object StreamStartEvent : ChatStreamEvent<Nothing>()

/** One `data:` line decoded; the response is null when the line was not the expected JSON. */
data class ChatResponseEvent<T>(val response: T?) : ChatStreamEvent<T>()

/** A line that was not JSON, kept for the error message. */
data class RawLineEvent(val line: String) : ChatStreamEvent<Nothing>()

/** Reading the stream threw. */
data class StreamErrorEvent(val cause: Throwable) : ChatStreamEvent<Nothing>()

/** The stream is over: cause is null after a normal end. */
data class StreamFailureEvent(val cause: Throwable?) : ChatStreamEvent<Nothing>()
