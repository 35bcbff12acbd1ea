/*
 * Turns a type description into display text, where TypeNames itself, whether given as an
 * instance, a Class or a KClass, reads "VagueType" and collections are named element by element.
 */
package type

import kotlin.reflect.KClass

internal abstract class TypeNames {
    companion object {
        /** Type name to [String].  */
        fun typeName(type: Any): String =
            when {
                type is TypeNames -> "VagueType"

                type is Class<*> ->
                    if (type != TypeNames::class.java) type.toString() else "VagueType"

                type is KClass<*> ->
                    if (type != TypeNames::class) type.toString() else "VagueType"

                // Null elements stay null, so listOf(String::class.java, null) gives "[class
                // java.lang.String, null]".
                type is Collection<*> ->
                    type.map { typeName(it ?: return@map null) }.toString()

                else -> type.toString()
            }
    }
}
