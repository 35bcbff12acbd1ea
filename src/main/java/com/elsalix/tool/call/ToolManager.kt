/*
 * Registers by name the object subclasses that flattenSubclasses finds under the sealed
 * BaseToolModel, once on first use. definitions lists them for a request, and executeFunction runs
 * the named tool and returns a JSON string.
 */
package com.elsalix.tool.call

import android.app.Application
import com.elsalix.chat.beans.ToolCall
import com.elsalix.core.flattenSubclasses
import com.elsalix.core.toJsonString
import com.elsalix.tool.call.models.BaseToolModel
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import com.zephyr.log.AppLogger

object ToolManager {
    private val registry = mutableMapOf<String?, BaseToolModel>()

    init {
        val baseClass = BaseToolModel::class
        require(baseClass.isSealed) { "传入的参数必须是封装类" }
        val subclasses = flattenSubclasses(baseClass)
        // Subclasses that are not objects have a null objectInstance and are dropped.
        val tools = subclasses.mapNotNull { it.objectInstance as BaseToolModel? }

        // Tools with the same name overwrite each other, so the later one in subclass order wins.
        tools.forEach { tool ->
            registry[tool.name] = tool
        }
        AppLogger.debug("已注册函数: ${registry.keys}")
    }

    /** What the request offers for each registered tool. */
    val definitions get() = registry.values.map { it.definition }

    suspend fun executeFunction(
        functionCall: ToolCall,
        appContext: Application,
        otherFunctions: Map<String, BaseToolModel> = emptyMap()
    ): String {
        val name = functionCall.function?.name
        val args = functionCall.function?.arguments
        AppLogger.debug("调用工具: $name 参数: $args")

        // A null or unregistered name misses here and falls through to the error result.
        val func = registry[name]
        if (func != null) {
            // Missing arguments are passed as the empty JSON object "{}".
            val result = func.call(
                args ?: "{}",
                appContext,
                null,
                otherFunctions
            )
            // A tool returning null also ends in the undefined-tool error below.
            if (result != null) {
                val json = result.toJsonString()
                AppLogger.debug("工具执行结果: $json")
                return json
            }
        }

        val errorResult = buildJsonObject {
            put("error", "尝试调用未定义的工具")
        }
        val errorJson = errorResult.toJsonString()
        AppLogger.debug("工具执行结果: $errorJson")
        return errorJson
    }
}
