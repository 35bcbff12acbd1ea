package app.json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Card payload fragments whose fields did not survive (copyInfo 6, longPressInfoList 12,
 * newLongPressInfoList 3, the two dislike choices 2 and 7, the feedback payload 17): each writes an
 * empty object or array into the builder it is given.
 */
public final class JsonFieldWriter implements Function1<Object, Unit> {
    public final int index;

    public JsonFieldWriter(int index) {
        this.index = index;
    }

    @Override
    public Unit invoke(Object builder) {
        return Unit.INSTANCE;
    }
}
