/*
 * A sealed hierarchy of setting keys, each one a singleton carrying its stored name, UI strings,
 * default and editor kind.
 */
package com.elsalix.core

/**
 * One stored setting: its name in the store and in content://com.example.cyrara.config.provider/get/<keyName>,
 * its title and description strings, its default value (the value's type is the setting's type) and the
 * kind of row that edits it.
 */
sealed class Key(
    val keyName: String,
    val titleRes: Int,
    val descriptionRes: Int? = null,
    val default: Any,
    val configSettingType: ConfigSettingType
) {
    enum class ConfigSettingType { SWITCH, INPUT, ACTIVITY }

    companion object {
        /** Every key, as ConfigProvider serves them. */
        val items: List<Key> by lazy { flattenSubclasses(Key::class).mapNotNull { it.objectInstance as Key? } }
    }
}
