/*
 * Every instance behaves the same: invoke returns without touching the builder.
 */
package com.elsalix.core.json

import kotlinx.serialization.json.JsonObjectBuilder

/**
 * Writes a directive's payload body (the ClientTracking payload) as an empty object.
 */
class PayloadFields(index: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {}
}
