/*
 * Defines the text-input setting shell_cmd_list, empty by default, with title and description
 * resources.
 */
package com.elsalix.core

data object ShellCmdList : Key(
    keyName = "shell_cmd_list",
    titleRes = R.string.tool_cfg_title_shell_cmd_list,
    descriptionRes = R.string.tool_cfg_desc_shell_cmd_list,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
