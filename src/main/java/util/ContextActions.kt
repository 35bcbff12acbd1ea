/*
 * Opens the system app chooser for a plain-text report.
 */
package util

import android.app.Activity
import android.content.Context
import android.content.Intent

object ContextActions {
    /**
     * Sends a report through the app the user picks: [title] as the subject, [content] as the text.
     * The menu's feedback entry sends an empty one; the error dialog's OK sends the error.
     */
    @JvmStatic
    fun open(context: Context, title: String, content: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, content)
        // A null title leaves the chooser's heading to the system.
        val chooser = Intent.createChooser(send, null)
        // A non-Activity context needs NEW_TASK; an Activity starts the chooser in its own task.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
