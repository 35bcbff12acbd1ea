/*
 * Takes messages that a hook module sends through ContentResolver.insert, shows each one as a
 * high-priority error notification, and also writes it to AppLogger. Only the "notify" path under
 * the provider authority is handled. For that path, insert reads the title, content and
 * should_start_activity values, makes sure the channel exists, and optionally builds a tap intent
 * to MainActivity. It then posts the notification if the platform allows it.
 */
package com.elsalix.cyrara.model.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import base.BaseProvider

import com.elsalix.cyrara.R
import com.elsalix.cyrara.ui.activity.MainActivity

import com.zephyr.log.AppLogger

/**
 * 用于转达 Hook 模块的消息
 */
class MessagingProvider : BaseProvider() {

    companion object {
        val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(
                "com.example.cyrara.messaging.provider",
                "notify",
                1
            )
        }
    }

    /**
     * Nothing needs to be set up at creation, because all the work happens per insert.
     */
    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        when (uriMatcher.match(uri)) {
            1 -> {
                // A missing ContentValues or key falls back to an empty string, so the
                // notification and the log entry are still built.
                val title = values?.getAsString("title") ?: ""
                val content = values?.getAsString("content") ?: ""
                // Only an integer exactly equal to 1 enables opening the activity; a missing key
                // gives null, which is not 1, so the notification then has no tap intent.
                val shouldOpenActivity = values?.getAsInteger("should_start_activity") == 1

                val clazz = if (shouldOpenActivity) MainActivity::class.java else null
                // With no context, no notification is posted, but the message is still logged and
                // the URI is still returned.
                context?.apply {
                    val channelId = "example_cyrara_report_channel"
                    val channelName = "错误报告"
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    // Creating a channel with an ID that already exists does not add a second one,
                    // so repeating this on every insert still leaves a single channel.
                    val channel = NotificationChannel(channelId, channelName, importance).apply {
                        description = "模块错误报告"
                    }
                    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                        channel
                    )

                    val contentIntent: PendingIntent? = clazz?.let {
                        val intent = Intent(this, it).apply {
                            // NEW_TASK is required to start an activity from a non-activity
                            // context, and CLEAR_TASK makes MainActivity start in a fresh task
                            // carrying these extras.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra("notification_title", title)
                            putExtra("notification_message", content)
                        }

                        // Every message uses request code 0, so FLAG_UPDATE_CURRENT makes the
                        // newest title and message replace the extras of an earlier pending
                        // intent.
                        PendingIntent.getActivity(
                            this,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                        )
                    }

                    val notificationBuilder = NotificationCompat.Builder(this, channelId)
                    notificationBuilder.setSmallIcon(R.drawable.info)
                    // title and text are capped at 5120 characters
                    notificationBuilder.setContentTitle(if (title.length > 5120) title.subSequence(0, 5120) else title)
                    notificationBuilder.setContentText(if (content.length > 5120) content.subSequence(0, 5120) else content)
                    notificationBuilder.setPriority(Notification.PRIORITY_MAX)
                    notificationBuilder.setCategory(Notification.CATEGORY_ERROR)
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setContentIntent(contentIntent)

                    // Every message is posted with ID 0, so a new notification replaces the one
                    // shown before.
                    val notificationManager = NotificationManagerCompat.from(this)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From Android 13 onward, posting needs the POST_NOTIFICATIONS runtime
                        // grant; without it the message only reaches the log.
                        if (ContextCompat.checkSelfPermission(
                                this,
                                android.Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            notificationManager.notify(0, notificationBuilder.build())
                        }
                    } else {
                        notificationManager.notify(0, notificationBuilder.build())
                    }
                }
                AppLogger.log("收到 Hook 模块的消息:\n标题:\n$title\n内容:\n$content")

                // The incoming URI is handed back to signal that the message was accepted.
                return uri
            }


            else -> {
                return null
            }
        }
    }
}
