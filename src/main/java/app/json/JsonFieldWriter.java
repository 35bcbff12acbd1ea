/*
 * A Kotlin Function1 written in Java whose invoke ignores its argument and returns Unit.INSTANCE.
 * Applying it adds nothing to the builder, whatever index it was built with.
 */
package app.json;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Card payload fragments (copyInfo, longPressInfoList, newLongPressInfoList, the two dislike
 * choices, the feedback payload): each leaves the object or array it is given empty.
 */
public final class JsonFieldWriter implements Function1<Object, Unit> {
    public JsonFieldWriter(int index) {
    }

    @Override
    public Unit invoke(Object builder) {
        return Unit.INSTANCE;
    }
}
