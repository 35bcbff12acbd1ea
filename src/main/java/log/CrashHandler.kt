package log

import com.zephyr.log.LogManager

/**
 * Handles uncaught exceptions through a global unhandled exception handler.
 *
 * @param logManager The [LogManager] holding the crash listener.
 */
internal class CrashHandler(private val logManager: LogManager) : Thread.UncaughtExceptionHandler {

    /**
     * Invoked when an uncaught exception occurs in any thread.
     * Delegates exception handling to the crash listener of [logManager].
     *
     * @param thread The thread where the exception occurred.
     * @param throwable The uncaught [Throwable] exception.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        // Only the listener runs; this handler calls nothing else, so the listener alone decides
        // how the crash is handled.
        logManager.crashListener.onCrash(thread, throwable)
    }
}
