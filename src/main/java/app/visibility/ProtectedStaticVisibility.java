/*
 * Defines a Visibility with one shared instance, PROTECTED_STATIC, created in the static
 * initializer with the name protected_static and flag true. b returns a fixed display string and c
 * returns Y_2.c.
 */
package app.visibility;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.descriptors.Y_2;

public final class ProtectedStaticVisibility extends Visibility {
    public static final ProtectedStaticVisibility PROTECTED_STATIC;

    static {
        PROTECTED_STATIC = new ProtectedStaticVisibility("protected_static", true);
    }

    public ProtectedStaticVisibility(String name, boolean flag) {
        super(name, flag);
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.Visibility
    public final String b() {
        return "protected/*protected static*/";
    }

    @Override // kotlin.reflect.jvm.internal.impl.descriptors.Visibility
    public final Visibility c() {
        return Y_2.c;
    }
}
