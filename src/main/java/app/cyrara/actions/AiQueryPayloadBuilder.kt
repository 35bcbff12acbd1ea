package app.cyrara.actions

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/**
 * The StreamTextCard payload for one piece of text, the fields CardPayloadBuilder's default variant
 * writes: no new room, plain text, not final, shown at 50 characters a second. [kind] is the index
 * of the compiled lambda this stands for (0 is this one).
 */
class AiQueryPayloadBuilder(private val text: String, private val kind: Int) : (JsonObjectBuilder) -> Unit {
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
