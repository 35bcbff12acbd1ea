package app.cyrara.actions;

import app.json.JsonArrayBuilder;
import app.json.JsonArrayValue;
import app.json.JsonFieldWriter;
import app.json.JsonObjectBuilder;

import kotlin.Unit;

import org.json.JSONObject;

import app.common.PayloadFields;
import app.cyrara.common.config.ConfigUpdater;

/**
 * Fills one payload fragment per variant. Variants nest: 2 writes footerInfo through 0, 0 writes
 * regenerate through 1, and 3 writes the StreamTextCard payload through 4, which default handles.
 * obj must be a JsonArrayBuilder for variant 3 and a JsonObjectBuilder otherwise, or the cast
 * throws ClassCastException.
 */
public final class CardPayloadBuilder implements ConfigUpdater {
    public final int variant;
    public final String $recordId;
    public final String $query;

    public CardPayloadBuilder(int variant, String recordId, String query)
    {
        this.variant = variant;
        this.$recordId = recordId;
        this.$query = query;
    }

    @Override // app.cyrara.common.config.ConfigUpdater
    public final Object apply(Object obj) {
        JsonObjectBuilder jsonObjectBuilder;
        // Every branch mutates obj in place and returns Unit.INSTANCE, so the result carries no
        // data.
        switch (this.variant) {
            case 0:
                jsonObjectBuilder = (JsonObjectBuilder) obj;
                PayloadFields.putBoolean(jsonObjectBuilder, "copyFlag", Boolean.TRUE);
                PayloadFields.putJsonObject(jsonObjectBuilder, "copyInfo", new JsonFieldWriter(6));
                PayloadFields.putBoolean(jsonObjectBuilder, "upvoteFlag", Boolean.TRUE);
                JsonArrayBuilder jsonArrayBuilder = new JsonArrayBuilder();
                JsonObjectBuilder jsonObjectBuilder2 = new JsonObjectBuilder();
                // The export button is the single shareInfos entry. buttonText is user-visible,
                // and type identifies the action.
                PayloadFields.putString(jsonObjectBuilder2, "buttonText", "导出到便签");
                PayloadFields.putString(jsonObjectBuilder2, "type", "export_to_notes");
                jsonArrayBuilder.add(jsonObjectBuilder2.build());
                jsonObjectBuilder.put(new JsonArrayValue(jsonArrayBuilder.content), "shareInfos");
                // Passes this record's ids on to variant 1.
                PayloadFields.putJsonObject(jsonObjectBuilder, "regenerate", new CardPayloadBuilder(1, $recordId, $query));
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
                PayloadFields.putString(jsonObjectBuilder3, "echoInfo", sb.toString());
                PayloadFields.putString(jsonObjectBuilder3, "showText", "换一个回复");
                return Unit.INSTANCE;
            case 2:
                JsonObjectBuilder jsonObjectBuilder4 = (JsonObjectBuilder) obj;
                jsonObjectBuilder = jsonObjectBuilder4;
                PayloadFields.putJsonArray(jsonObjectBuilder, "longPressInfoList", new JsonFieldWriter(12));
                PayloadFields.putJsonArray(jsonObjectBuilder, "newLongPressInfoList", new JsonFieldWriter(3));
                JsonObjectBuilder jsonObjectBuilder5 = new JsonObjectBuilder();
                JsonArrayBuilder jsonArrayBuilder2 = new JsonArrayBuilder();
                PayloadFields.addJsonObject(jsonArrayBuilder2, new JsonFieldWriter(2));
                PayloadFields.addJsonObject(jsonArrayBuilder2, new JsonFieldWriter(7));
                // dislikeInfo holds one choices array with two entries, in this order.
                jsonObjectBuilder5.put(new JsonArrayValue(jsonArrayBuilder2.content), "choices");
                jsonObjectBuilder.put(jsonObjectBuilder5.build(), "dislikeInfo");
                // footerInfo is built by variant 0 with the same ids.
                PayloadFields.putJsonObject(jsonObjectBuilder4, "footerInfo", new CardPayloadBuilder(0, $recordId, $query));
                return Unit.INSTANCE;
            case 3:
                JsonArrayBuilder jsonArrayBuilder3 = (JsonArrayBuilder) obj;
                JsonObjectBuilder jsonObjectBuilder6 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder7 = new JsonObjectBuilder();
                String str = "id";
                // Each directive header gets its own random id, generated anew on every call.
                PayloadFields.putString(jsonObjectBuilder7, str, com.elsalix.core.JsonUtils.generateRandomHex());
                PayloadFields.putString(jsonObjectBuilder7, "name", "StreamTextCard");
                PayloadFields.putString(jsonObjectBuilder7, "namespace", "MyAI");
                jsonObjectBuilder = jsonObjectBuilder7;
                PayloadFields.putString(jsonObjectBuilder, "namespaceVersion", "2.0.27");
                PayloadFields.putString(jsonObjectBuilder, "version", "2.8");
                jsonObjectBuilder6.put(jsonObjectBuilder.build(), "header");
                // The arguments are passed swapped. The variant-4 instance receives this $query as
                // its $recordId, which the default branch writes as roomId.
                PayloadFields.putJsonObject(jsonObjectBuilder6, "payload", new CardPayloadBuilder(4, this.$query, this.$recordId));
                // Three directives are appended in this order: StreamTextCard, CyraraFeedback,
                // AckPublish.
                jsonArrayBuilder3.add(jsonObjectBuilder6.build());
                JsonObjectBuilder jsonObjectBuilder8 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder9 = new JsonObjectBuilder();
                String str2 = str;
                PayloadFields.putString(jsonObjectBuilder9, str2, com.elsalix.core.JsonUtils.generateRandomHex());
                PayloadFields.putString(jsonObjectBuilder9, "name", "CyraraFeedback");
                PayloadFields.putString(jsonObjectBuilder9, "namespace", "Tracking");
                PayloadFields.putString(jsonObjectBuilder9, "namespaceVersion", "2.0.8");
                PayloadFields.putString(jsonObjectBuilder9, "version", "2.4");
                jsonObjectBuilder8.put(jsonObjectBuilder9.build(), "header");
                PayloadFields.putJsonObject(jsonObjectBuilder8, "payload", new JsonFieldWriter(17));
                jsonArrayBuilder3.add(jsonObjectBuilder8.build());
                JsonObjectBuilder jsonObjectBuilder10 = new JsonObjectBuilder();
                JsonObjectBuilder jsonObjectBuilder11 = new JsonObjectBuilder();
                String str3 = str2;
                PayloadFields.putString(jsonObjectBuilder11, str3, com.elsalix.core.JsonUtils.generateRandomHex());
                PayloadFields.putString(jsonObjectBuilder11, "name", "AckPublish");
                PayloadFields.putString(jsonObjectBuilder11, "namespace", "Command");
                PayloadFields.putString(jsonObjectBuilder11, "namespaceVersion", "2.0.8");
                PayloadFields.putString(jsonObjectBuilder11, "version", "2.0");
                jsonObjectBuilder10.put(jsonObjectBuilder11.build(), "header");
                JsonObjectBuilder jsonObjectBuilder12 = new JsonObjectBuilder();
                JsonArrayBuilder jsonArrayBuilder4 = new JsonArrayBuilder();
                // AckPublish's payload is a one-element type array holding REC_ACK.
                PayloadFields.addString(jsonArrayBuilder4, "REC_ACK");
                jsonObjectBuilder12.put(new JsonArrayValue(jsonArrayBuilder4.content), "type");
                jsonObjectBuilder10.put(jsonObjectBuilder12.build(), "payload");
                jsonArrayBuilder3.add(jsonObjectBuilder10.build());
                return Unit.INSTANCE;
            default:
                // Reached for variant 4 and any unlisted value. It writes a non-final, non-HTML
                // text entry.
                JsonObjectBuilder jsonObjectBuilder14 = (JsonObjectBuilder) obj;
                PayloadFields.putBoolean(jsonObjectBuilder14, "needNewRoom", Boolean.FALSE);
                PayloadFields.putBoolean(jsonObjectBuilder14, "isHtml", Boolean.FALSE);
                PayloadFields.putBoolean(jsonObjectBuilder14, "isFinal", Boolean.FALSE);
                PayloadFields.putNumber(jsonObjectBuilder14, "type", 0);
                PayloadFields.putString(jsonObjectBuilder14, "roomId", $recordId);
                PayloadFields.putString(jsonObjectBuilder14, "content", $query);
                // At 50 characters per second, a 200-character content spans 4 seconds.
                PayloadFields.putNumber(jsonObjectBuilder14, "charPerSec", 50);
                return Unit.INSTANCE;
        }
    }
}
