/*
 * Defines the switch setting run_shell_command_with_root_access, off by default, with only a title
 * resource.
 */
package com.elsalix.core

data object EnableRootAccessForShellCmd : Key(
    keyName = "run_shell_command_with_root_access",
    titleRes = R.string.tool_cfg_title_enable_root_access,
    default = false,
    configSettingType = ConfigSettingType.SWITCH
)
