/*
 * A process-wide, volatile Context slot that stays null until something assigns it, so callers
 * must handle null.
 */
package app

import android.content.Context

/** The module app's context, for code that has none of its own (the file log writer). */
object AppContext {
    @Volatile
    var context: Context? = null
}
