/*
 * Turns a ClassId into a binary class name, loads that class through the given ClassLoader and
 * wraps it. The result is null if either loading or reflecting fails.
 */
package app.reflect.loader

import androidx.compose.ui.text.platform.e
import kotlin.reflect.jvm.internal.impl.name.ClassId
import metadata.MetadataVersion
import util.ClassLoaderUtils
import util.Extensions

/**
 * 通过 ClassLoader 查找 ClassId 对应的类
 */
class ClassLoaderResolver(val classLoader: ClassLoader) {

    fun resolveClass(classId: ClassId, metadataVersion: MetadataVersion): e? {
        // 将相对类名中的 '.' 替换为 '$'，得到嵌套类的二进制名
        val className = classId.relativeClassName.asString().replace('.', '$')
        val packageFqName = classId.packageFqName
        // For package a.b and relative name Outer.Inner this gives a.b.Outer$Inner; the root
        // package adds no prefix.
        val classFile = if (!packageFqName.isRoot) {
            "$packageFqName.$className"
        } else {
            className
        }

        val erased = ClassLoaderUtils.loadClassOrNull(classLoader, classFile) ?: return null
        val reflected = Extensions.reflect(erased) ?: return null
        return e(27, reflected)
    }

}
