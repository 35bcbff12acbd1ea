/*
 * Defines the "timeout" Key singleton with value 15L and INPUT type; its toString gives "Timeout".
 */
package com.elsalix.core

data object TimeoutKey : Key(
    "timeout",
    R.string.config_title_timeout,
    R.string.config_desc_timeout,
    15L,
    Key.ConfigSettingType.INPUT
) {
    override fun toString(): String = "Timeout"
}
