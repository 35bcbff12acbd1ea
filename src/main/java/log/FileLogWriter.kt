package log

import app.AppContext
import com.zephyr.log.LogConfig
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class FileLogWriter {

    /**
     * Appends the provided [message] to a log file.
     *
     * The file name is built from the current date and time,
     * inside the log directory in the app's external files directory.
     *
     * @param message The log message to write.
     */
    fun writeLog(message: String) {
        val logFileDir = logDirectory()
        // The name comes from the current time in DATE_FORMAT, so writes within one formatted
        // period share a file.
        val timeStamp = SimpleDateFormat(LogConfig.DATE_FORMAT, Locale.getDefault()).format(Date())
        val newFileName = LogConfig.FILE_PREFIX + timeStamp + LogConfig.FILE_SUFFIX
        val logFile = File(logFileDir, newFileName)

        // Failures while writing are ignored.
        runCatching {
            // Append mode keeps earlier messages when a file for this timestamp already exists.
            val writer = FileWriter(logFile, true)
            writer.use {
                it.append(message)
            }
        }
    }

    /**
     * Gets or creates the directory where log files are stored.
     *
     * The directory is located in the app's external files storage.
     *
     * @return The `File` object representing the log directory.
     */
    fun logDirectory(): File {
        // Throws if AppContext.context is still null, and writeLog does not catch this.
        val logDir = File(AppContext.context!!.getExternalFilesDir(null), LogConfig.DIR_NAME)

        // Ensure the directory exists.
        if (!logDir.exists()) {
            logDir.mkdirs()
        }
        return logDir
    }
}
