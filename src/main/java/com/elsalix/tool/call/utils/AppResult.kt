package com.elsalix.tool.call.utils

/** What AppInfoCache.findPackageNameByAppName found. */
sealed class AppResult

/** No installed app's label matches. */
data object NotFoundResult : AppResult()

/** Several labels match; each entry is "label[package]". */
data class AmbiguousResult(val list: List<String>) : AppResult()
