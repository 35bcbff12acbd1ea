/*
 * Runs one step of a chain of uncaught-exception handlers and decides whether to pass the
 * exception on.
 */
package crash

/**
 * One step of the crash chain: [onCrash] (the logger's crash step) runs first; the handler that was
 * installed before runs unless onCrash is set and answers true.
 */
class CrashHandler(
    val onCrash: ((Thread, Throwable) -> Boolean)?,
    val previousHandler: Thread.UncaughtExceptionHandler?
) {
    fun handle(thread: Thread, error: Throwable) {
        // A local copy, so the nullable property smart-casts for the call.
        val onCrash = onCrash
        if (onCrash == null || !onCrash(thread, error)) {
            previousHandler?.uncaughtException(thread, error)
        }
    }
}
