package com.elsalix.core.json

import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Payload bodies whose fields did not survive: [index] is the compiled lambda's index (11 is the
 * ClientTracking payload), written as an empty object.
 */
class PayloadFields(private val index: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {}
}
