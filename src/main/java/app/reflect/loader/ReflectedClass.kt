/*
 * Pairs a loaded Class with its ClassData. Equality and hashing use only the Class, so ClassData
 * never affects them.
 */
package app.reflect.loader

import com.elsalix.core.reflect.ClassData

class ReflectedClass(
    val javaClass: Class<*>,
    val classData: ClassData,
) {
    /**
     * For example, a.b.Outer$Inner maps to a/b/Outer$Inner.class.
     */
    val classFilePath: String
        get() = javaClass.name.replace('.', '/') + ".class"

    override fun equals(other: Any?): Boolean {
        if (other !is ReflectedClass) return false
        return javaClass == other.javaClass
    }

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "${ReflectedClass::class.java.name}: $javaClass"
}
