/*
 * Key/value intent for OSStateReducer; toString prints it as SaveValue.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.Key

data class SaveValue2(
   val key: Key,
   val value: Any
) {
   override fun toString(): String = "SaveValue(key=$key, value=$value)"
}
