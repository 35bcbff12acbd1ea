package com.elsalix.cyrara.provider

import config.ConfigSource

import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri

import base.BaseProvider

import com.elsalix.core.Key

import com.zephyr.log.AppLogger

class ConfigProvider : BaseProvider() {
    companion object {
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(
                "com.example.cyrara.config.provider",
                "get/*",
                1
            )

            addURI(
                "com.example.cyrara.config.provider",
                "set",
                2
            )
        }
    }

    /**
     * Set in onCreate, and stays null when the provider had no context.
     */
    var reader: ConfigSource? = null

    /**
     * The names of all known keys, used to reject unknown keys before any read.
     */
    val keys = ArrayList(Key.items.map { it.keyName })
    
    override fun onCreate(): Boolean {
        if (context == null) return false

        reader = ConfigSource(requireNotNull(context))
        return true
    }

    fun getValueCursor(key: String): MatrixCursor? {
        val cursor = MatrixCursor(arrayOf("value"))
        val configItem = Key.items.firstOrNull { it.keyName == key } ?: return null
        val value: Any = reader!!.get(configItem)
        val type = value::class.java.name
        AppLogger.log("$key - $value - $type")
        if (value is Boolean) {
            // Booleans are sent as integers, so true becomes a row holding 1 and false a row
            // holding 0; other types go into the cursor unchanged.
            cursor.addRow(arrayOf(if (value) 1 else 0))
        } else {
            cursor.addRow(arrayOf(value))
        }
        return cursor
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        when (uriMatcher.match(uri)) {
            1 -> {
                val key = uri.lastPathSegment ?: return null
                if (!keys.contains(key)) return null

                // Any exception from the read, including one caused by a null reader, becomes a
                // null cursor.
                return try {
                    getValueCursor(key)
                } catch (_: Exception) {
                    null
                }
            }
        }

        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Writes are not handled, so every insert returns null.
        return null
    }
}
