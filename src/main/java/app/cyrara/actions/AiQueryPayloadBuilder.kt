/*
 * Fills a JSON object builder with seven fields around one text. Only content varies and the other
 * six values are constants, so two calls with the same text write the same object.
 */
package app.cyrara.actions

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * Writes the StreamTextCard payload for one piece of text with the fields of CardPayloadBuilder's
 * default variant: no new room, plain text, not final, shown at 50 characters a second.
 */
class AiQueryPayloadBuilder(private val text: String, kind: Int) : (JsonObjectBuilder) -> Unit {
    override fun invoke(builder: JsonObjectBuilder) {
        builder.put("needNewRoom", false)
        builder.put("isHtml", false)
        builder.put("isFinal", false)
        builder.put("type", 0)
        builder.put("roomId", "")
        builder.put("content", text)
        builder.put("charPerSec", 50)
    }
}
