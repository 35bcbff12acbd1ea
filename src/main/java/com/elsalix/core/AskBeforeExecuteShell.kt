/*
 * Defines the switch setting ask_before_exec_shell, enabled by default, with only a title
 * resource.
 */
package com.elsalix.core

data object AskBeforeExecuteShell : Key(
    keyName = "ask_before_exec_shell",
    titleRes = R.string.tool_cfg_title_ask_before_shell,
    default = true,
    configSettingType = ConfigSettingType.SWITCH
)
