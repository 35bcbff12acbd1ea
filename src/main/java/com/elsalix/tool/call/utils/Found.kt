/*
 * Lookup result that carries the package name an app name resolved to.
 */
package com.elsalix.tool.call.utils

data class Found(val packageName: String) : AppResult()
