/*
 * Settings event holding a Key and any value, printed as UpdateUIValue.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.Key

data class UpdateUIValue2(val key: Key, val value: Any) : SettingsEvent() {
    override fun toString(): String = "UpdateUIValue(key=$key, value=$value)"
}
