/*
 * Keeps one shared snapshot of the installed apps, indexed by package name and by lowercased
 * label, and resolves a user-given app name to a package. The companion holds the single instance
 * and one shared load job. getInstance creates the instance and blocks until the first load ends,
 * and each lookup awaits the same load before reading the maps. The load runs on the IO
 * dispatcher, clears both maps and refills them from the package manager. findPackageNameByAppName
 * tries an exact label match, then a substring match, and picks Found, NotFoundResult or
 * AmbiguousResult by the number of hits.
 */
package com.elsalix.tool.call.utils

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import com.zephyr.log.AppLogger

class AppInfoCache(private val application: Application) {

    companion object {
        private var instance: AppInfoCache? = null
        /**
         * Only the load coroutine sets this flag; once it is true, every caller returns at once
         * without touching initJob.
         */
        private var initialized = false
        private var initJob: Deferred<Boolean>? = null

        fun getInstance(application: Application): AppInfoCache {
            return instance ?: synchronized(this) {
                // The instance is stored before loading because the load writes through
                // instance?.appInfoMap, and with instance still null every put would be skipped.
                instance ?: AppInfoCache(application).also {
                    instance = it
                    runBlocking { ensureInitializedInternal(application) }
                }
            }
        }

        private suspend fun ensureInitializedInternal(application: Application) {
            if (initialized) return
            val currentJob = initJob
            // Start a new load only if none exists or the previous one has already finished
            if (currentJob == null || currentJob.isCompleted) {
                // The check is repeated under the lock so that two callers that both saw a missing
                // or finished job start only one new load.
                synchronized(this) {
                    val innerJob = initJob
                    if (innerJob == null || innerJob.isCompleted) {
                        // The load runs in its own scope, so cancelling a waiting caller stops its
                        // await but not the load.
                        val scope = CoroutineScope(Dispatchers.IO)
                        initJob = scope.async {
                            try {
                                val startTime = System.currentTimeMillis()
                                val pm = application.packageManager
                                val installedApps =
                                    @Suppress("DEPRECATION") pm.getInstalledApplications(PackageManager.GET_META_DATA)
                                // Clearing first means a reload after a failed attempt does not
                                // mix old and new entries.
                                instance?.appInfoMap?.clear()
                                instance?.packageNameByLowerName?.clear()

                                installedApps.forEach { appInfo ->
                                    try {
                                        val isSystemApp =
                                            (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
                                        val packageName = appInfo.packageName
                                        val appName = pm.getApplicationLabel(appInfo).toString()
                                        val appInfoData =
                                            AppInfo(packageName, appName, isSystemApp)

                                        instance?.appInfoMap?.put(packageName, appInfoData)
                                        // Two apps whose labels are equal after lowercasing share
                                        // one key, and the app processed last wins.
                                        instance?.packageNameByLowerName?.put(
                                            appName.lowercase(Locale.ROOT),
                                            packageName
                                        )
                                    } catch (e: Exception) {
                                        AppLogger.e("处理应用信息失败: ${appInfo.packageName}")
                                    }
                                }

                                initialized = true
                                val endTime = System.currentTimeMillis()
                                AppLogger.i("应用信息缓存初始化完成，耗时: ${endTime - startTime}ms，共${instance?.appInfoMap?.size}个应用")
                                true
                            } catch (e: Exception) {
                                initialized = false
                                false
                            }
                        }
                    }
                }
            }
            // Here initJob was either found running or just assigned, and every caller waits on
            // that same job.
            initJob!!.await().also { initSuccess ->
                if (!initSuccess) throw IllegalStateException("App info cache initialization failed after waiting.")
            }
        }
    }

    /**
     * Maps a package name to its AppInfo.
     */
    private val appInfoMap = ConcurrentHashMap<String, AppInfo>()
    /**
     * Maps a lowercased label to its package name, for exact lookups.
     */
    private val packageNameByLowerName = ConcurrentHashMap<String, String>()

    suspend fun getAllAppInfo(): List<AppInfo> {
        ensureInitializedInternal(application)
        // The values are copied, so a later reload does not change the returned list; the order is
        // unspecified.
        return appInfoMap.values.toList()
    }

    suspend fun findPackageNameByAppName(appName: String): AppResult {
        ensureInitializedInternal(application)
        // Only the query is trimmed, so a label with surrounding spaces can match only through the
        // substring path.
        val lowerAppName = appName.lowercase(Locale.ROOT).trim()

        packageNameByLowerName[lowerAppName]?.let { packageName ->
            AppLogger.d("精确匹配找到应用: $appName -> $packageName")
            return Found(packageName)
        }

        // 模糊匹配
        val fuzzyMatches = appInfoMap.values.filter { appInfo ->
            appInfo.appName.lowercase(Locale.ROOT).contains(lowerAppName)
        }

        when (fuzzyMatches.size) {
            0 -> {
                AppLogger.d("未找到匹配的应用: $appName")
                return NotFoundResult
            }

            1 -> {
                val packageName = fuzzyMatches.first().packageName
                AppLogger.d("模糊匹配找到应用: $appName -> $packageName")
                return Found(packageName)
            }

            else -> {
                // Each candidate is written as "label[package]", so apps with the same label can
                // still be told apart.
                val appNames = fuzzyMatches.map { "${it.appName}[${it.packageName}]" }
                AppLogger.d("多个匹配: ${appNames}")
                return AmbiguousResult(appNames)
            }
        }
    }
}
