/*
 * An event that carries a new string value for the given Key, as a ShellCmdSettingsEvent.
 */
package com.elsalix.cyrara.viewmodel

import com.elsalix.core.Key

data class UpdateUIValue(val key: Key, val value: String): ShellCmdSettingsEvent()
