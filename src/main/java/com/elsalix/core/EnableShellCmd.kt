/*
 * Defines llm_run_shell_command, off by default, shown as an ACTIVITY setting type although its
 * default is boolean.
 */
package com.elsalix.core

data object EnableShellCmd : Key(
    keyName = "llm_run_shell_command",
    titleRes = R.string.llm_cfg_title_enable_shell_command,
    descriptionRes = R.string.llm_cfg_desc_enable_shell_command,
    default = false,
    configSettingType = ConfigSettingType.ACTIVITY
)
