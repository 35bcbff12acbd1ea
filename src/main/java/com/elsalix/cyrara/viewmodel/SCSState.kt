/*
 * Holds four settings values: root enabling, blacklist mode, list text and exec confirmation.
 */
package com.elsalix.cyrara.viewmodel

data class SCSState(val enableRoot: Boolean, val isBlackList: Boolean, val list: String, val askBeforeExec: Boolean)
