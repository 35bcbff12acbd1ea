package app.intent

/**
 * Intent2 case carrying a single text string.
 */
data class ContentIntent(
    val content: String
) : Intent2()
