package util

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Path
import android.text.Editable
import android.text.Selection
import android.util.Log
import common.DeletableSpan
import input.TextInputConnection
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.jvm.internal.impl.storage.k_2
import logging.LogOutput
import logging.LoggerProvider
import okio.Buffer
import okio.ByteString
import okio.internal.b_2
import okio.internal.c_2
import org.slf4j.helpers.NOPLogger
import runtime.RefLogger
import runtime.RefRuntime

/**
 * Logging and helper utilities.
 */
internal class Utils : RefLogger, LoggerProvider {

    constructor()

    constructor(storageManager: k_2) {
        ConcurrentHashMap<Any, Any>(3, 1f, 2)
    }

    override fun getLogger(name: String?): LogOutput {
        return NOPLogger.NOP_LOGGER
    }

    /** Convert any message to [String] and print it with the runtime logger, or with [Log.d] on Android.  */
    override fun debug(msg: String?) {
        // A null message is printed as the text "null".
        if (!RefRuntime.isAndroid) {
            RefRuntime.logger.debug(msg.toString())
            return
        }
        Log.d("KavaRef", msg.toString(), null)
    }

    /** Convert any message to [String] and print it with the runtime logger, or with [Log.w] on Android.  */
    override fun warn(msg: Any?, exception: Throwable?) {
        if (!RefRuntime.isAndroid) {
            RefRuntime.logger.warn(msg.toString(), exception)
            return
        }
        Log.w("KavaRef", msg.toString(), exception)
    }

    /** Get all methods safely in [clazz], any exception will return an empty list.  */
    fun getDeclaredMethodsSafely(clazz: Class<*>): List<Method> =
        runCatching { clazz.declaredMethods.toList() }.onFailure { exception ->
            RefRuntime.warn("Failed to get declared methods in $this because got an exception.", exception)
        }.getOrElse {
            emptyList()
        }

    /** Get the signatures of a package. */
    @Suppress("DEPRECATION")
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // Throws NameNotFoundException for an unknown package; the signatures field itself may be
        // null.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /** Always reports the text as not empty.  */
    fun isEmptyText(text: CharSequence): Boolean {
        return false
    }

    companion object {
        /** Check whether this path does not name a class file.  */
        fun okio.Path.isNotClassFile(): Boolean =
            !name.endsWith(".class", ignoreCase = true)

        /** Tools for decode hex to bytes.  */
        fun decodeHex(string: String): ByteString {
            // An odd length leaves the last character without a partner; six characters yield
            // three bytes.
            require(string.length % 2 == 0) { "Unexpected hex string: $string" }

            val result = ByteArray(string.length / 2)
            for (i in result.indices) {
                // d1 fills the upper four bits and d2 the lower; e.g. values 1 and 15 give 1 shl 4
                // + 15 = 31.
                val d1 = b_2.a(string[i * 2]) shl 4
                val d2 = b_2.a(string[i * 2 + 1])
                result[i] = (d1 + d2).toByte()
            }
            return ByteString(result)
        }

        /** Encode this string as UTF-8 and keep the string on the result.  */
        fun String.encodeUtf8(): ByteString {
            val byteString = ByteString(toByteArray())
            byteString.utf8 = this
            return byteString
        }

        /** Parse this string into a path without normalizing it.  */
        fun String.toPath(): okio.Path {
            val buffer = Buffer()
            buffer.writeUtf8(this)
            return c_2.d(buffer, false)
        }

        /** Build a [Path] holding a single line from (x1, y1) to (x2, y2).  */
        fun linePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
            val path = Path()
            path.moveTo(x1, y1)
            path.lineTo(x2, y2)
            return path
        }

        /**
         * Delete text around the cursor, widening the range so that every [DeletableSpan] it touches is removed whole.
         *
         * @return true if a span was found and the text was deleted.
         */
        fun deleteSurroundingText(
            connection: TextInputConnection,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            // Returns false without editing for a null editable, a negative length, a missing
            // cursor or a non-collapsed selection.
            if (editable == null || beforeLength < 0 || afterLength < 0) return false
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) return false
            var start: Int
            var end: Int
            if (inCodePoints) {
                // Step back over code points, keeping surrogate pairs together.
                start = -1
                var back = selectionStart
                var remainingBefore = max(beforeLength, 0)
                if (back >= 0 && editable.length >= back && remainingBefore >= 0) {
                    var pendingHigh = false
                    while (true) {
                        if (remainingBefore == 0) {
                            start = back
                            break
                        }
                        back--
                        if (back < 0) {
                            // Ran off the text start: clamp to 0, unless a low surrogate is still
                            // waiting for its high half, which leaves start at -1.
                            if (!pendingHigh) start = 0
                            break
                        }
                        val ch = editable[back]
                        if (pendingHigh) {
                            // A low surrogate not preceded by a high one aborts the whole
                            // deletion.
                            if (!Character.isHighSurrogate(ch)) break
                            remainingBefore--
                            pendingHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met here has its low half at or past the cursor, so
                            // stepping back would split the pair; abort.
                            break
                        } else {
                            // Example: "a" plus one surrogate pair, cursor at 3, beforeLength 1:
                            // index 2 is low, index 1 high, so start becomes 1.
                            pendingHigh = true
                        }
                    }
                }

                // Step forward over code points, keeping surrogate pairs together.
                end = -1
                val length = editable.length
                var forward = selectionEnd
                var remainingAfter = max(afterLength, 0)
                if (forward >= 0 && length >= forward && remainingAfter >= 0) {
                    var pendingLow = false
                    while (true) {
                        if (remainingAfter == 0) {
                            end = forward
                            break
                        }
                        if (forward >= length) {
                            // Ran off the text end: clamp to length, unless a high surrogate still
                            // lacks its low half.
                            if (!pendingLow) end = length
                            break
                        }
                        val ch = editable[forward]
                        if (pendingLow) {
                            if (!Character.isLowSurrogate(ch)) break
                            remainingAfter--
                            forward++
                            pendingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            forward++
                        } else if (Character.isLowSurrogate(ch)) {
                            // A low surrogate here would split a pair begun before the cursor;
                            // abort.
                            break
                        } else {
                            forward++
                            pendingLow = true
                        }
                    }
                }
                if (start == -1 || end == -1) return false
            } else {
                // Example: cursor 2, beforeLength 5 gives start 0; end is likewise capped at the
                // text length.
                start = max(selectionStart - beforeLength, 0)
                end = min(selectionEnd + afterLength, editable.length)
            }
            // Deletion happens only when some DeletableSpan overlaps the range; otherwise nothing
            // is removed and false is returned.
            val spans = editable.getSpans(start, end, DeletableSpan::class.java)
            if (spans != null && spans.isNotEmpty()) {
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // Widen to the union of the range and every span, so no span is left partly
                    // deleted.
                    start = min(spanStart, start)
                    end = max(spanEnd, end)
                }
                val deleteStart = max(start, 0)
                val deleteEnd = min(end, editable.length)
                connection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                connection.endBatchEdit()
                return true
            }
            return false
        }
    }
}
