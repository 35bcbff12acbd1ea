/*
 * Settings event pairing a config key with a value, printed as SaveValue.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.Key

data class SaveValueIntent(
    val key: Key, val value: Any
) : ShellCmdSettingsEvent() {
    override fun toString(): String = "SaveValue(key=$key, value=$value)"
}
