/*
 * Defines the switch setting llm_launch_app, off by default.
 */
package com.elsalix.core

data object EnableLaunchApp : Key(
    keyName = "llm_launch_app",
    titleRes = R.string.llm_cfg_title_enable_launch_app,
    default = false,
    configSettingType = ConfigSettingType.SWITCH
)
