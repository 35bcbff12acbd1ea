/*
 * Defines the tools a chat model may call and what each does on the device. Each tool builds its
 * definition with tool, which declares every named parameter as a required string. Each reads its
 * arguments from the call's JSON text with argument and answers a JSON object. A missing argument
 * or a refused action is answered with an object holding only an error key, not thrown.
 */
package com.elsalix.tool.call.models

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.net.prefs.ChatPrefsProvider
import com.dalrinex.cmd.ShizukuUtil
import com.elsalix.chat.beans.FunctionTool
import com.elsalix.chat.beans.PropertyDefinition
import com.elsalix.chat.beans.ToolDefinition
import com.elsalix.core.json
import com.elsalix.tool.call.utils.AmbiguousResult
import com.elsalix.tool.call.utils.AppInfoCache
import com.elsalix.tool.call.utils.Found
import com.elsalix.tool.call.utils.NotFoundResult
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add

/**
 * A tool the model may call: its [name], the [definition] offered in the request, and [call], which
 * runs it on the JSON arguments and answers JSON. ToolManager registers every object subclass.
 */
sealed class BaseToolModel {
    abstract val name: String?
    abstract val definition: ToolDefinition

    abstract suspend fun call(
        args: String,
        app: Application,
        x: Any?,
        others: Map<String, BaseToolModel>
    ): JsonElement?

    protected fun tool(description: String, vararg parameters: Pair<String, String>) = ToolDefinition(
        FunctionTool(
            name!!, description,
            FunctionTool.Parameters(
                parameters.associate { (key, text) -> key to PropertyDefinition("string", text) },
                parameters.map { it.first }
            )
        )
    )

    /**
     * Null when the text is JSON but not an object, or when the key is absent; malformed JSON
     * throws, and a value that is an object or array makes jsonPrimitive throw. An explicit JSON
     * null reads as the text "null", since that is JsonNull's content.
     */
    protected fun String.argument(key: String): String? =
        (json.parseToJsonElement(this) as? JsonObject)?.get(key)?.jsonPrimitive?.content

    protected fun error(message: String) = buildJsonObject { put("error", message) }
}

/** The device's model, brand and Android version. */
data object GetDeviceInfoModel : BaseToolModel() {
    override val name = "get_device_info"
    /**
     * A getter, so the definition is rebuilt on each read; with no parameters, both the property
     * map and the required list are empty.
     */
    override val definition get() = tool("获取设备的型号、品牌和 Android 版本")

    override suspend fun call(args: String, app: Application, x: Any?, others: Map<String, BaseToolModel>) =
        buildJsonObject {
            put("model", Build.MODEL)
            put("brand", Build.BRAND)
            // RELEASE comes from a Java field, so a null is turned into an empty string.
            put("android_version", Build.VERSION.RELEASE ?: "")
        }
}

/** Opens an installed app found by its label. */
data object LaunchAppModel : BaseToolModel() {
    override val name = "launch_app"
    override val definition get() = tool("按名称打开已安装的应用", "app_name" to "应用名称")

    override suspend fun call(args: String, app: Application, x: Any?, others: Map<String, BaseToolModel>): JsonElement {
        val appName = args.argument("app_name") ?: return error("缺少参数 app_name")
        // Found carries the single matching package; AmbiguousResult and NotFoundResult become
        // error answers.
        return when (val found = AppInfoCache.getInstance(app).findPackageNameByAppName(appName)) {
            is Found -> {
                // getLaunchIntentForPackage gives null for a package with no launcher activity.
                val intent = app.packageManager.getLaunchIntentForPackage(found.packageName)
                    ?: return error("应用 ${found.packageName} 没有启动入口")
                // NEW_TASK is needed because an Application context, not an Activity, starts it.
                app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                buildJsonObject { put("result", "已打开 ${found.packageName}") }
            }
            is AmbiguousResult -> buildJsonObject {
                put("error", "有多个应用匹配，请指明其中一个")
                putJsonArray("candidates") { found.list.forEach { add(it) } }
            }
            NotFoundResult -> error("没有找到应用: $appName")
        }
    }
}

/** Opens a URI with ACTION_VIEW. */
data object LaunchUriModel : BaseToolModel() {
    override val name = "launch_uri_intent"
    override val definition get() = tool("用 ACTION_VIEW 打开一个 URI（网页、应用页面等）", "uri" to "要打开的 URI")

    override suspend fun call(args: String, app: Application, x: Any?, others: Map<String, BaseToolModel>): JsonElement {
        val uri = args.argument("uri") ?: return error("缺少参数 uri")
        // Uri.parse does not check the text; if no app handles the URI, startActivity throws
        // ActivityNotFoundException out of call.
        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        return buildJsonObject { put("result", "已打开 $uri") }
    }
}

/**
 * Runs a shell command through Shizuku (with `su -c` when root access is on). The first word of the
 * command must not be on the list in black-list mode, and must be on it in white-list mode.
 */
data object RunShellCommandModel : BaseToolModel() {
    override val name = "run_shell_command"
    override val definition get() = tool("在设备上执行一条 Shell 命令", "command" to "要执行的命令")

    override suspend fun call(args: String, app: Application, x: Any?, others: Map<String, BaseToolModel>): JsonElement {
        val command = args.argument("command") ?: return error("缺少参数 command")
        // prefs must already be loaded; the non-null assertion throws otherwise.
        val prefs = ChatPrefsProvider.otherPrefsHolder.prefs!!
        // Only the text before the first space is matched, against the list's non-empty trimmed
        // lines. For "  rm -rf x" and a list "ls\n rm \n\n", the word is "rm" and the list is [ls,
        // rm], so listed is true.
        val listed = command.trim().substringBefore(' ') in prefs.list.lines().map { it.trim() }.filter { it.isNotEmpty() }
        // Refused when listed equals isBlackList: a listed word in black-list mode, or an unlisted
        // one in white-list mode.
        if (listed == prefs.isBlackList) return error("命令被${if (prefs.isBlackList) "黑" else "白"}名单拒绝: $command")
        if (!ShizukuUtil.ensurePermission()) return error("没有 Shizuku 权限")
        // Each single quote becomes '\'' so the whole command stays one quoted su argument: echo
        // 'a' runs as su -c 'echo '\''a'\'''.
        val result = ShizukuUtil.exec(if (prefs.enableRootAccess) "su -c '${command.replace("'", "'\\''")}'" else command)
        return buildJsonObject {
            put("stdout", result.stdout)
            put("stderr", result.stderr)
            put("exit_code", result.exitCode)
        }
    }
}
