/*
 * Wraps one element as a J_2; toString prints the holder's class name, a colon and the element.
 */
package app.reflect.loader

import kotlin.reflect.jvm.internal.impl.descriptors.J_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.n_2

class JavaElementHolder(
    val javaElement: n_2,
) : J_2 {
    override fun toString(): String = "${JavaElementHolder::class.java.name}: $javaElement"
}
