package app.cyrara.actions;

import kotlinx.serialization.json.JsonArrayBuilder;
import app.json.JsonFieldWriter;
import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import org.json.JSONObject;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlin.jvm.functions.Function1;

/**
 * Fills one payload fragment per variant. Variants nest: 2 writes footerInfo through 0, 0 writes
 * regenerate through 1, and 3 writes the StreamTextCard payload through 4, which default handles.
 * obj must be a JsonArrayBuilder for variant 3 and a JsonObjectBuilder otherwise, or the cast
 * throws ClassCastException.
 */
public final class CardPayloadBuilder implements Function1<Object, Unit> {
    public final int variant;
    public final String $recordId;
    public final String $query;

    public CardPayloadBuilder(int variant, String recordId, String query)
    {
        this.variant = variant;
        this.$recordId = recordId;
        this.$query = query;
    }

    @Override
    public final Unit invoke(Object obj) {
        JsonObjectBuilder jsonObjectBuilder;
        // Every branch mutates obj in place and returns Unit.INSTANCE, so the result carries no
        // data.
        switch (this.variant) {
            case 0:
                jsonObjectBuilder = (JsonObjectBuilder) obj;
                JsonElementBuildersKt.put(jsonObjectBuilder, "copyFlag", Boolean.TRUE);
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "copyInfo", new JsonFieldWriter(6));
                JsonElementBuildersKt.put(jsonObjectBuilder, "upvoteFlag", Boolean.TRUE);
                JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                // The export button is the single shareInfos entry. buttonText is user-visible,
                // and type identifies the action.
                JsonElementBuildersKt.put(jsonObjectBuilder2, "buttonText", "导出到便签");
                JsonElementBuildersKt.put(jsonObjectBuilder2, "type", "export_to_notes");
                jsonArrayBuilder.add(jsonObjectBuilder2.build());
                jsonObjectBuilder.put("shareInfos", jsonArrayBuilder.build());
                // Passes this record's ids on to variant 1.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder, "regenerate", new CardPayloadBuilder(1, $recordId, $query));
                return Unit.INSTANCE;
            case 1:
                JsonObjectBuilder jsonObjectBuilder3 = (JsonObjectBuilder) obj;
                // echoInfo holds JSON text stored as a string. quote escapes each value, so
                // recordId r1 and query hi give {"recordId":"r1","query":"hi"}.
                StringBuilder sb = new StringBuilder("{\"recordId\":");
                sb.append(JSONObject.quote($recordId));
                sb.append(",\"query\":");
                sb.append(JSONObject.quote($query));
                sb.append("}");
                JsonElementBuildersKt.put(jsonObjectBuilder3, "echoInfo", sb.toString());
                JsonElementBuildersKt.put(jsonObjectBuilder3, "showText", "换一个回复");
                return Unit.INSTANCE;
            case 2:
                JsonObjectBuilder jsonObjectBuilder4 = (JsonObjectBuilder) obj;
                jsonObjectBuilder = jsonObjectBuilder4;
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "longPressInfoList", new JsonFieldWriter(12));
                JsonElementBuildersKt.putJsonArray(jsonObjectBuilder, "newLongPressInfoList", new JsonFieldWriter(3));
                JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                JsonArrayBuilder jsonArrayBuilder2 = new JsonArrayBuilder();
                JsonElementBuildersKt.addJsonObject(jsonArrayBuilder2, new JsonFieldWriter(2));
                JsonElementBuildersKt.addJsonObject(jsonArrayBuilder2, new JsonFieldWriter(7));
                // dislikeInfo holds one choices array with two entries, in this order.
                jsonObjectBuilder5.put("choices", jsonArrayBuilder2.build());
                jsonObjectBuilder.put("dislikeInfo", jsonObjectBuilder5.build());
                // footerInfo is built by variant 0 with the same ids.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder4, "footerInfo", new CardPayloadBuilder(0, $recordId, $query));
                return Unit.INSTANCE;
            case 3:
                JsonArrayBuilder jsonArrayBuilder3 = (JsonArrayBuilder) obj;
                JsonObjectBuilder jsonObjectBuilder6 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder7 = new JsonObjectBuilder();
                String str = "id";
                // Each directive header gets its own random id, generated anew on every call.
                JsonElementBuildersKt.put(jsonObjectBuilder7, str, com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(jsonObjectBuilder7, "name", "StreamTextCard");
                JsonElementBuildersKt.put(jsonObjectBuilder7, "namespace", "MyAI");
                jsonObjectBuilder = jsonObjectBuilder7;
                JsonElementBuildersKt.put(jsonObjectBuilder, "namespaceVersion", "2.0.27");
                JsonElementBuildersKt.put(jsonObjectBuilder, "version", "2.8");
                jsonObjectBuilder6.put("header", jsonObjectBuilder.build());
                // The arguments are passed swapped. The variant-4 instance receives this $query as
                // its $recordId, which the default branch writes as roomId.
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder6, "payload", new CardPayloadBuilder(4, this.$query, this.$recordId));
                // Three directives are appended in this order: StreamTextCard, CyraraFeedback,
                // AckPublish.
                jsonArrayBuilder3.add(jsonObjectBuilder6.build());
                JsonObjectBuilder jsonObjectBuilder8 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder9 = new JsonObjectBuilder();
                String str2 = str;
                JsonElementBuildersKt.put(jsonObjectBuilder9, str2, com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(jsonObjectBuilder9, "name", "CyraraFeedback");
                JsonElementBuildersKt.put(jsonObjectBuilder9, "namespace", "Tracking");
                JsonElementBuildersKt.put(jsonObjectBuilder9, "namespaceVersion", "2.0.8");
                JsonElementBuildersKt.put(jsonObjectBuilder9, "version", "2.4");
                jsonObjectBuilder8.put("header", jsonObjectBuilder9.build());
                JsonElementBuildersKt.putJsonObject(jsonObjectBuilder8, "payload", new JsonFieldWriter(17));
                jsonArrayBuilder3.add(jsonObjectBuilder8.build());
                JsonObjectBuilder jsonObjectBuilder10 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder11 = new JsonObjectBuilder();
                String str3 = str2;
                JsonElementBuildersKt.put(jsonObjectBuilder11, str3, com.elsalix.core.JsonUtilsKt.generateRandomHex());
                JsonElementBuildersKt.put(jsonObjectBuilder11, "name", "AckPublish");
                JsonElementBuildersKt.put(jsonObjectBuilder11, "namespace", "Command");
                JsonElementBuildersKt.put(jsonObjectBuilder11, "namespaceVersion", "2.0.8");
                JsonElementBuildersKt.put(jsonObjectBuilder11, "version", "2.0");
                jsonObjectBuilder10.put("header", jsonObjectBuilder11.build());
                JsonObjectBuilder jsonObjectBuilder12 = new JsonObjectBuilder();
                JsonArrayBuilder jsonArrayBuilder4 = new JsonArrayBuilder();
                // AckPublish's payload is a one-element type array holding REC_ACK.
                JsonElementBuildersKt.add(jsonArrayBuilder4, "REC_ACK");
                jsonObjectBuilder12.put("type", jsonArrayBuilder4.build());
                jsonObjectBuilder10.put("payload", jsonObjectBuilder12.build());
                jsonArrayBuilder3.add(jsonObjectBuilder10.build());
                return Unit.INSTANCE;
            default:
                // Reached for variant 4 and any unlisted value. It writes a non-final, non-HTML
                // text entry.
                JsonObjectBuilder jsonObjectBuilder14 = (JsonObjectBuilder) obj;
                JsonElementBuildersKt.put(jsonObjectBuilder14, "needNewRoom", Boolean.FALSE);
                JsonElementBuildersKt.put(jsonObjectBuilder14, "isHtml", Boolean.FALSE);
                JsonElementBuildersKt.put(jsonObjectBuilder14, "isFinal", Boolean.FALSE);
                JsonElementBuildersKt.put(jsonObjectBuilder14, "type", 0);
                JsonElementBuildersKt.put(jsonObjectBuilder14, "roomId", $recordId);
                JsonElementBuildersKt.put(jsonObjectBuilder14, "content", $query);
                // At 50 characters per second, a 200-character content spans 4 seconds.
                JsonElementBuildersKt.put(jsonObjectBuilder14, "charPerSec", 50);
                return Unit.INSTANCE;
        }
    }
}
