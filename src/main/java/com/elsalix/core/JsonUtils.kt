/*
 * Gathers small standalone helpers around one shared Json configuration, which toJsonString
 * reuses; the rest build random identifiers, walk sealed class hierarchies and parse
 * colon-separated name and number pairs.
 */
package com.elsalix.core

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlin.reflect.KClass

val json = Json {
    // Unknown keys are skipped and lenient mode accepts loose input such as unquoted strings, so
    // decoding does not fail on extra or informal fields.
    ignoreUnknownKeys = true
    isLenient = true
}

/**
 * 随机生成32位十六进制字符串
 */
fun generateRandomHex(): String {
    val allowed = "0123456789abcdef"
    // Each of the 32 characters is picked independently, so repeats are possible and the output is
    // always lowercase.
    return (1..32).map { allowed.random() }.joinToString("")
}

fun flattenSubclasses(kClass: KClass<*>): List<KClass<*>> {
    return if (kClass.isSealed) {
        // Sealed subclasses are expanded recursively, so only non-sealed leaves are returned; a
        // sealed class with no subclasses yields an empty list.
        kClass.sealedSubclasses.flatMap { flattenSubclasses(it) }
    } else {
        listOf(kClass)
    }
}

/**
 * @return 第一项是name，第二项是序号
 */
fun String.parseNameAndNumber(): Pair<String?, Int?> {
    val parts = split(":")
    // For example, "gpt : 3" gives ("gpt", 3), while "a:b:1" or "x" give (null, null).
    if (parts.size != 2) return null to null
    val name = parts[0].trim()
    val number = parts[1].trim().toIntOrNull()
    // Both halves are null together whenever the name is blank or the number is not an Int.
    return if (number != null && name.isNotBlank()) name to number else null to null
}

fun JsonElement.toJsonString(): String = json.encodeToString(this)
