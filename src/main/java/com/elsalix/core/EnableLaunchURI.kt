/*
 * Defines the switch setting llm_launch_uri, off by default, with both title and description
 * resources.
 */
package com.elsalix.core

data object EnableLaunchURI : Key(
    keyName = "llm_launch_uri",
    titleRes = R.string.llm_cfg_title_enable_launch_uri,
    descriptionRes = R.string.llm_cfg_desc_enable_launch_uri,
    default = false,
    configSettingType = ConfigSettingType.SWITCH
)
