/*
 * Defines the text-input setting fallback_to_cyrara, empty by default, with title and description
 * resources.
 */
package com.elsalix.core

data object FallbackToCyrara : Key(
    keyName = "fallback_to_cyrara",
    titleRes = R.string.toast_cfg_title_fallback_to_cyrara,
    descriptionRes = R.string.toast_cfg_desc_fallback_to_cyrara,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
