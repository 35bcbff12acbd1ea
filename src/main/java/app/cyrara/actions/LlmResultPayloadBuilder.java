/*
 * A function object that writes three fixed-shape fields into a JsonObjectBuilder to mark a
 * payload as an LLM result; the constructor's needRequest decides only the isLlmFirstResp value.
 */
package app.cyrara.actions;

import kotlinx.serialization.json.JsonObjectBuilder;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlin.jvm.functions.Function1;

public final class LlmResultPayloadBuilder implements Function1<Object, Unit> {
    public final boolean needRequest;

    public LlmResultPayloadBuilder(boolean needRequest) {
        this.needRequest = needRequest;
    }

    @Override
    public final Unit invoke(Object obj) {
        JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder) obj;

        JsonElementBuildersKt.put(jsonObjectBuilder, "isLlmResult", Boolean.TRUE);
        // userInputType is written as the string "1", not as a number.
        JsonElementBuildersKt.put(jsonObjectBuilder, "userInputType", "1");
        JsonElementBuildersKt.put(jsonObjectBuilder, "isLlmFirstResp", this.needRequest);
        return Unit.INSTANCE;
    }
}
