/*
 * Gives all repositories one process-wide source, built on the application context, over a private
 * SharedPreferences file.
 */
package config

import android.content.Context
import com.elsalix.core.Key
import java.util.concurrent.ConcurrentHashMap

/**
 * The module's settings: one SharedPreferences file, each [Key] under its keyName, typed by its
 * default. A key never written reads as its default.
 */
class ConfigSource(context: Context) {
    private val prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /**
     * The default's type picks the getter: a Long default such as 30L reads with getLong, and a
     * default of any other type is returned without reading the file. A wrong T throws
     * ClassCastException at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: Key): T = when (val default = key.default) {
        is Boolean -> prefs.getBoolean(key.keyName, default)
        is Long -> prefs.getLong(key.keyName, default)
        is String -> prefs.getString(key.keyName, default) ?: default
        else -> default
    } as T

    /**
     * Values other than Boolean and Long, such as an Int, are stored as their toString text.
     */
    fun put(key: Key, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Boolean -> putBoolean(key.keyName, value)
                is Long -> putLong(key.keyName, value)
                else -> putString(key.keyName, value.toString())
            }
        }.apply()
    }

    companion object {
        private const val FILE_NAME = "cyrara_config"

        /** One source per process (the file name is the key). */
        @JvmField
        val cache = ConcurrentHashMap<String, ConfigSource>()

        @JvmStatic
        fun of(context: Context): ConfigSource = cache.getOrPut(FILE_NAME) { ConfigSource(context.applicationContext) }
    }
}
