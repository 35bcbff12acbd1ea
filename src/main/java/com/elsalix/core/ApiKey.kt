/*
 * Defines a Key singleton for the text-input setting api_key, empty by default.
 */
package com.elsalix.core

data object ApiKey : Key(
    keyName = "api_key",
    titleRes = R.string.cfg_title_api_key,
    descriptionRes = R.string.cfg_desc_api_key,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
