/*
 * Defines the text-input setting system_prompt, empty by default, with title and description
 * resources.
 */
package com.elsalix.core

data object SystemPrompt : Key(
    keyName = "system_prompt",
    titleRes = R.string.llm_cfg_title_system_prompt,
    descriptionRes = R.string.llm_cfg_desc_system_prompt,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
