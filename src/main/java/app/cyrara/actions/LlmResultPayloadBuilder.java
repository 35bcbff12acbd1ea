package app.cyrara.actions;

import app.json.JsonObjectBuilder;

import kotlin.Unit;

import app.common.PayloadFields;
import app.cyrara.common.config.ConfigUpdater;

public final class LlmResultPayloadBuilder implements ConfigUpdater {
    public final boolean $needRequest;

    public LlmResultPayloadBuilder(boolean needRequest) {
        this.$needRequest = needRequest;
    }

    @Override // app.cyrara.common.config.ConfigUpdater
    public final Object apply(Object obj) {
        JsonObjectBuilder jsonObjectBuilder = (JsonObjectBuilder) obj;

        PayloadFields.putBoolean(jsonObjectBuilder, "isLlmResult", Boolean.TRUE);
        // userInputType is written as the string "1", not a number.
        PayloadFields.putString(jsonObjectBuilder, "userInputType", "1");
        // Only isLlmFirstResp varies, taken from needRequest. The other two fields are fixed.
        PayloadFields.putBoolean(jsonObjectBuilder, "isLlmFirstResp", this.$needRequest);
        return Unit.INSTANCE;
    }
}
