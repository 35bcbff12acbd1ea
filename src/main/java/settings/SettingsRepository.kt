/*
 * Reads the module's settings in the host process through a content-provider query, falling back
 * to each key's default. instance stays null until Store.init runs.
 */
package settings

import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.elsalix.core.Key

/**
 * The hook's reader of the module's settings, in the host's process: each key comes through
 * content://com.example.cyrara.config.provider/get/<keyName>, and its default when the module
 * answers nothing.
 */
class SettingsRepository private constructor(private val context: Context) {
    val provider = Provider()

    inner class Provider {
        fun getCursor(key: String): Cursor? = context.contentResolver.query(
            Uri.parse("content://com.example.cyrara.config.provider/get/$key"), null, null, null, null
        )
    }

    /**
     * Any exception becomes null, as do a null cursor, a missing value column or an empty cursor;
     * use closes the cursor in every case.
     */
    private fun <T> read(key: Key, get: Cursor.(Int) -> T): T? = runCatching {
        provider.getCursor(key.keyName)?.use { cursor ->
            val column = cursor.getColumnIndex("value")
            if (column >= 0 && cursor.moveToFirst()) cursor.get(column) else null
        }
    }.getOrNull()

    fun getString(key: Key): String = read(key) { getString(it) } ?: key.default as String

    /**
     * Stored as an int; any non-zero value reads as true.
     */
    fun getBoolean(key: Key): Boolean = read(key) { getInt(it) != 0 } ?: key.default as Boolean

    class Store {
        fun init(context: Context) {
            // Falls back to the given context when applicationContext is null.
            instance = SettingsRepository(context.applicationContext ?: context)
        }
    }

    companion object {
        val store = Store()

        @Volatile
        var instance: SettingsRepository? = null
    }
}
