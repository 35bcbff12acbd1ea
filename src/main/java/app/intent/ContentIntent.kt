package app.intent

/**
 * Intent2 case carrying a single text string.
 */
data class Content(
    val content: String
) : Intent2()
