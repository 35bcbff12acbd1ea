/*
 * The toast's content and colours, plus the two insets that settings rows share. Colours are given
 * per toast rather than taken from the theme.
 */
package com.elsalix.cyrara.ui.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** What [Toast] shows: a message with an icon on a coloured pill. */
data class ToastData(
    val message: String,
    val icon: ImageVector,
    val containerColor: Color,
    val contentColor: Color
)

/** Insets of a settings row. */
val SettingItemHorizontalPadding = 15.dp
val SettingItemVerticalPadding = 9.dp
