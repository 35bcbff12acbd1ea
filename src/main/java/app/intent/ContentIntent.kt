package app.intent

/**
 * ChatEvent case carrying a single text string.
 */
data class ContentIntent(
    val content: String
) : ChatEvent()
