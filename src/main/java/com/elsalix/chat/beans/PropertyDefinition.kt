/*
 * Holds one property's type name and description as two serializable strings.
 */
package com.elsalix.chat.beans

import kotlinx.serialization.Serializable

@Serializable
data class PropertyDefinition(
    val type: String,
    val description: String
)
