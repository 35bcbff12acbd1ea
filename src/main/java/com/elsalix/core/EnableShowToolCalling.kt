/*
 * Defines the switch setting show_tool_calling, off by default.
 */
package com.elsalix.core

data object EnableShowToolCalling : Key(
    keyName = "show_tool_calling",
    titleRes = R.string.tool_cfg_title_show_tool_calling,
    default = false,
    configSettingType = ConfigSettingType.SWITCH
)
