/*
 * Builds nested JSON for a card reply using kotlinx.serialization builders, with `variant`
 * choosing which piece `invoke` writes into the builder it is given. Variant 2 fills the top-level
 * card and nests variant 0 under footerInfo, and variant 0 nests variant 1 under regenerate.
 * Variant 3 appends three directive objects to an array and nests the default branch as the first
 * directive's payload. The only data passed down the chain is the recordId/query pair, carried by
 * constructing new instances. Variant 3 casts its argument to a JsonArrayBuilder and every other
 * variant to a JsonObjectBuilder, so passing the wrong builder kind throws ClassCastException.
 */
package app.cyrara.actions;

import kotlinx.serialization.json.JsonArrayBuilder;
import app.json.JsonFieldWriter;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import org.json.JSONObject;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlin.jvm.functions.Function1;

public final class CardPayloadBuilder implements Function1<Object, Unit> {
    /**
     * Picks the switch branch in invoke. Values 0 to 3 have their own cases; 4 and any other value
     * fall through to the default stream-text branch.
     */
    public final int variant;
    /**
     * recordId and query are handed unchanged to nested builders. Only variant 1 and the default
     * branch actually write them out.
     */
    public final String recordId;
    public final String query;

    public CardPayloadBuilder(int variant, String recordId, String query)
    {
        this.variant = variant;
        this.recordId = recordId;
        this.query = query;
    }

    @Override
    public final Unit invoke(Object obj) {
        JsonObjectBuilder jsonObjectBuilder;
        switch (this.variant) {
            case 0:
                jsonObjectBuilder = (JsonObjectBuilder) obj;
                JsonElementBuildersKt.put(jsonObjectBuilder, "copyFlag", Boolean.TRUE);
                // putJsonObject creates a nested object under the key and runs the given function
                // on that object's builder, so the JsonFieldWriter fills copyInfo.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "copyInfo", new JsonFieldWriter(6));
                JsonElementBuildersKt.put(jsonObjectBuilder, "upvoteFlag", Boolean.TRUE);
                // shareInfos holds a single entry, the export-to-notes button, which is built
                // separately and added as a finished object.
                JsonArrayBuilder shareInfos = new JsonArrayBuilder();
                JsonObjectBuilder exportButton = new JsonObjectBuilder();
                JsonElementBuildersKt.put(exportButton, "buttonText", "导出到便签");
                JsonElementBuildersKt.put(exportButton, "type", "export_to_notes");
                shareInfos.add(exportButton.build());
                jsonObjectBuilder.put("shareInfos", shareInfos.build());
                // regenerate is filled by variant 1 with this instance's recordId and query, so
                // its echoInfo carries the same pair.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "regenerate", new CardPayloadBuilder(1, recordId, query));
                return Unit.INSTANCE;
            case 1:
                JsonObjectBuilder regenerate = (JsonObjectBuilder) obj;
                // echoInfo is stored as a JSON string rather than a nested object, so the JSON
                // text is assembled by hand. JSONObject.quote escapes each value into a string
                // literal, which keeps the text parseable when recordId or query contain quotes or
                // backslashes. For recordId r1 and query hi the result is
                // {"recordId":"r1","query":"hi"}.
                StringBuilder sb = new StringBuilder("{\"recordId\":");
                sb.append(JSONObject.quote(recordId));
                sb.append(",\"query\":");
                sb.append(JSONObject.quote(query));
                sb.append("}");
                JsonElementBuildersKt.put(regenerate, "echoInfo", sb.toString());
                JsonElementBuildersKt.put(regenerate, "showText", "换一个回复");
                return Unit.INSTANCE;
            case 2:
                jsonObjectBuilder = (JsonObjectBuilder) obj;
                // putJsonArray creates a nested array and runs the given JsonFieldWriter on its
                // builder; the two lists get different writers.
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "longPressInfoList", new JsonFieldWriter(12));
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "newLongPressInfoList", new JsonFieldWriter(3));
                // dislikeInfo gets a choices array of two objects, each filled by its own
                // JsonFieldWriter and kept in the order added.
                JsonObjectBuilder dislikeInfo = new JsonObjectBuilder();
                JsonArrayBuilder choices = new JsonArrayBuilder();
                JsonElementBuildersKt.addJsonObject(choices, new JsonFieldWriter(2));
                JsonElementBuildersKt.addJsonObject(choices, new JsonFieldWriter(7));
                dislikeInfo.put("choices", choices.build());
                jsonObjectBuilder.put("dislikeInfo", dislikeInfo.build());
                // footerInfo is filled by variant 0, which itself nests variant 1, so one
                // variant-2 call yields three levels of card data.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "footerInfo", new CardPayloadBuilder(0, recordId, query));
                return Unit.INSTANCE;
            case 3:
                JsonArrayBuilder directives = (JsonArrayBuilder) obj;
                // Each directive is an object with a header and a payload. The three headers
                // differ only in their name, namespace and version strings, and each gets a fresh
                // id from its own generateRandomHex call.
                JsonObjectBuilder streamTextCard = new JsonObjectBuilder();
                JsonObjectBuilder streamTextHeader = new JsonObjectBuilder();
                JsonElementBuildersKt.put(streamTextHeader, "id", com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(streamTextHeader, "name", "StreamTextCard");
                JsonElementBuildersKt.put(streamTextHeader, "namespace", "MyAI");
                JsonElementBuildersKt.put(streamTextHeader, "namespaceVersion", "2.0.27");
                JsonElementBuildersKt.put(streamTextHeader, "version", "2.8");
                streamTextCard.put("header", streamTextHeader.build());
                // The arguments are passed swapped. The variant-4 instance receives this query as
                // its recordId, which the default branch writes as roomId.
                JsonElementBuildersKt.putJsonObject(streamTextCard, "payload", new CardPayloadBuilder(4, this.query, this.recordId));
                // Three directives are appended in this order: StreamTextCard, CyraraFeedback,
                // AckPublish.
                directives.add(streamTextCard.build());
                JsonObjectBuilder feedback = new JsonObjectBuilder();
                JsonObjectBuilder feedbackHeader = new JsonObjectBuilder();
                JsonElementBuildersKt.put(feedbackHeader, "id", com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(feedbackHeader, "name", "CyraraFeedback");
                JsonElementBuildersKt.put(feedbackHeader, "namespace", "Tracking");
                JsonElementBuildersKt.put(feedbackHeader, "namespaceVersion", "2.0.8");
                JsonElementBuildersKt.put(feedbackHeader, "version", "2.4");
                feedback.put("header", feedbackHeader.build());
                // The feedback payload is filled entirely by a JsonFieldWriter. The ack payload
                // below is built inline as a type array holding the single string REC_ACK.
                JsonElementBuildersKt.putJsonObject(feedback, "payload", new JsonFieldWriter(17));
                directives.add(feedback.build());
                JsonObjectBuilder ack = new JsonObjectBuilder();
                JsonObjectBuilder ackHeader = new JsonObjectBuilder();
                JsonElementBuildersKt.put(ackHeader, "id", com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(ackHeader, "name", "AckPublish");
                JsonElementBuildersKt.put(ackHeader, "namespace", "Command");
                JsonElementBuildersKt.put(ackHeader, "namespaceVersion", "2.0.8");
                JsonElementBuildersKt.put(ackHeader, "version", "2.0");
                ack.put("header", ackHeader.build());
                JsonObjectBuilder ackPayload = new JsonObjectBuilder();
                JsonArrayBuilder ackTypes = new JsonArrayBuilder();
                JsonElementBuildersKt.add(ackTypes, "REC_ACK");
                ackPayload.put("type", ackTypes.build());
                ack.put("payload", ackPayload.build());
                directives.add(ack.build());
                return Unit.INSTANCE;
            default:
                // Reached for variant 4 and any value not matched above. The three flags are
                // always false, type is 0 and charPerSec is 50, so only roomId and content change
                // between calls.
                JsonObjectBuilder streamText = (JsonObjectBuilder) obj;
                JsonElementBuildersKt.put(streamText, "needNewRoom", Boolean.FALSE);
                JsonElementBuildersKt.put(streamText, "isHtml", Boolean.FALSE);
                JsonElementBuildersKt.put(streamText, "isFinal", Boolean.FALSE);
                JsonElementBuildersKt.put(streamText, "type", 0);
                JsonElementBuildersKt.put(streamText, "roomId", recordId);
                JsonElementBuildersKt.put(streamText, "content", query);
                JsonElementBuildersKt.put(streamText, "charPerSec", 50);
                return Unit.INSTANCE;
        }
    }
}
