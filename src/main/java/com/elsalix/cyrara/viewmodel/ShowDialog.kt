/*
 * Settings event carrying a title and content for a dialog.
 */
package com.elsalix.cyrara.viewmodel

data class ShowDialog(val title: String, val content: String) : SettingsEvent()
