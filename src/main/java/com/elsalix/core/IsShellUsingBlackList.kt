/*
 * Defines the switch setting is_shell_using_black_list, which is on by default, with title and
 * description resources.
 */
package com.elsalix.core

data object IsShellUsingBlackList : Key(
    keyName = "is_shell_using_black_list",
    titleRes = R.string.tool_cfg_title_shell_black_list,
    descriptionRes = R.string.tool_cfg_desc_shell_black_list,
    default = true,
    configSettingType = ConfigSettingType.SWITCH
)
