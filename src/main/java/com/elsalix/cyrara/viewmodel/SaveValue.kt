/*
 * Settings event pairing a Key with a value of any type.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.Key

data class SaveValue(val key: Key, val value: Any) : SettingsEvent()
