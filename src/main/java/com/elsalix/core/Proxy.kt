/*
 * Defines the text-input setting socks_proxy, empty by default, with title and description
 * resources.
 */
package com.elsalix.core

data object Proxy : Key(
    keyName = "socks_proxy",
    titleRes = R.string.proxy_cfg_title_socks_proxy,
    descriptionRes = R.string.proxy_cfg_desc_socks_proxy,
    default = "",
    configSettingType = ConfigSettingType.INPUT
)
