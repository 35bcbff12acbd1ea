/*
 * Defines the switch setting llm_get_device_info, off by default, with only a title resource.
 */
package com.elsalix.core

data object EnableGetDeviceInfo : Key(
    keyName = "llm_get_device_info",
    titleRes = R.string.llm_cfg_title_enable_get_device_info,
    default = false,
    configSettingType = ConfigSettingType.SWITCH
)
