/*
 * A serializable description of a callable function. Parameters maps property names to their
 * definitions and lists which ones are required.
 */
package com.elsalix.chat.beans

import kotlinx.serialization.Serializable

/**
 * A function offered to the model in `tools`: its parameters are a JSON-schema object.
 */
@Serializable
data class FunctionTool(
    val name: String,
    val description: String,
    val parameters: Parameters
) {
    @Serializable
    data class Parameters(
        val properties: Map<String, PropertyDefinition>,
        val required: List<String>
    ) {
        val type = "object"
    }
}
