/*
 * Defines the text-input setting model_name, empty by default, with title and description
 * resources.
 */
package com.elsalix.core

data object ModelName : Key(
    keyName = "model_name",
    titleRes = R.string.cfg_title_model_name,
    descriptionRes = R.string.cfg_desc_model_name,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
