/*
 * Logs messages to logcat and to an in-memory buffer that reaches a file only when a crash is
 * logged. Logger.log filters by LogConfig.enabled and LogManager.level, and AppLogger wraps it
 * under one tag. On first use, LogManager puts a chain in front of the default uncaught-exception
 * handler, so a crash reaches Logger.onCrash before any handler installed earlier.
 */
package com.zephyr.log

/** Levels in rising order; DO_NOT_LOG, as the level, turns every message off. */
enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, DO_NOT_LOG }

/** Switch and file naming of the log. */
object LogConfig {
    @Volatile
    var enabled = true
    const val DATE_FORMAT = "yyyy-MM-dd"
    const val FILE_PREFIX = "log_"
    const val FILE_SUFFIX = ".txt"
    const val DIR_NAME = "logs"
}

/** Receives an uncaught exception (log.CrashHandler hands it on). */
fun interface CrashListener {
    fun onCrash(thread: Thread, throwable: Throwable)
}

/**
 * What App sets: the lowest level that is logged and whether logging is on at all. On first use it
 * installs the crash chain: an uncaught exception goes to the logger, then to the handler before it.
 */
object LogManager {
    @Volatile
    var level = LogLevel.VERBOSE
    var enabled: Boolean
        get() = LogConfig.enabled
        set(value) {
            LogConfig.enabled = value
        }

    lateinit var crashListener: CrashListener

    init {
        install()
    }

    /** Puts the crash chain in front of the current default handler. */
    fun install() {
        // The current default handler is read before it is replaced, so the chain passes on to the
        // earlier handler, not to itself; calling install again puts a further chain in front of
        // the first.
        val chain = crash.CrashHandler(logger::onCrash, Thread.getDefaultUncaughtExceptionHandler())
        crashListener = CrashListener(chain::handle)
        Thread.setDefaultUncaughtExceptionHandler(log.CrashHandler(this))
    }
}

class Logger {
    /** Receives each logged message (MainActivity shows it as a toast). */
    var callback: ((String) -> Unit)? = null

    /** Runs after a crash was logged; when set, the handler before the chain is not called. */
    var crashCallback: ((Thread, Throwable) -> Unit)? = null

    /** Messages since the last write to the log file. */
    val buffer = StringBuilder()

    /**
     * The file writer is created only when the first crash is written.
     */
    internal val writer = lazy { log.FileLogWriter() }

    fun log(level: LogLevel, tag: String, message: String) {
        // Levels compare by declaration order: with LogManager.level at WARN, VERBOSE through INFO
        // return here; with DO_NOT_LOG as the level, every message does.
        if (!LogConfig.enabled || level == LogLevel.DO_NOT_LOG || level < LogManager.level) return
        val priority = when (level) {
            LogLevel.VERBOSE -> android.util.Log.VERBOSE
            LogLevel.DEBUG -> android.util.Log.DEBUG
            LogLevel.INFO -> android.util.Log.INFO
            LogLevel.WARN -> android.util.Log.WARN
            else -> android.util.Log.ERROR
        }
        android.util.Log.println(priority, tag, message)
        // Each line is the level name, tag and message, for example "DEBUG Cyrara: text"; the lock
        // keeps lines from different threads whole.
        synchronized(buffer) { buffer.append(level).append(' ').append(tag).append(": ").append(message).append('\n') }
        callback?.invoke(message)
    }

    /** The crash step: log the exception and flush the buffer to the file, then the callback. */
    fun onCrash(thread: Thread, error: Throwable): Boolean {
        if (LogConfig.enabled) {
            // Logged at ERROR, so with DO_NOT_LOG as the level the exception itself is not
            // buffered, though the buffer is still written.
            log(LogLevel.ERROR, "未捕捉的异常", "EXCEPTION: " + thread.name + "\n" + error.stackTraceToString())
            // Read and cleared under one lock, so no line is written twice or dropped between the
            // two steps.
            val text = synchronized(buffer) { buffer.toString().also { buffer.setLength(0) } }
            writer.value.writeLog(text)
        }
        crashCallback?.invoke(thread, error)
        // True only when crashCallback is set, which makes crash.CrashHandler skip the handler
        // installed before the chain.
        return crashCallback != null
    }
}

val logger = Logger()

/** The one facade the project's files log through, under each of the names they call. */
object AppLogger {
    private const val TAG = "Cyrara"

    private fun write(level: LogLevel, msg: String, t: Throwable?) =
        logger.log(level, TAG, if (t == null) msg else msg + "\n" + t.stackTraceToString())

    fun v(msg: String, t: Throwable? = null) = write(LogLevel.VERBOSE, msg, t)
    fun d(msg: String, t: Throwable? = null) = write(LogLevel.DEBUG, msg, t)
    fun i(msg: String, t: Throwable? = null) = write(LogLevel.INFO, msg, t)
    fun e(msg: String, t: Throwable? = null) = write(LogLevel.ERROR, msg, t)
    // log is logged at DEBUG level, like d.
    fun log(msg: String, t: Throwable? = null) = write(LogLevel.DEBUG, msg, t)
    fun verbose(msg: String, t: Throwable? = null) = v(msg, t)
    fun debug(msg: String, t: Throwable? = null) = d(msg, t)
    fun info(msg: String, t: Throwable? = null) = i(msg, t)
    fun error(msg: String, t: Throwable? = null) = e(msg, t)
    fun logError(msg: String, t: Throwable? = null) = e(msg, t)
}

fun logD(msg: String, t: Throwable? = null) = AppLogger.d(msg, t)
