/*
 * Base class for the debug status notifications. It fetches the system NotificationManager once,
 * when it is constructed. In debug builds on Android O and later, it also registers the
 * live-status and watcher-status channels that subclasses post to. Subclasses reach the manager
 * through getNotificationManager and use timestamp for their update text. Channels are created in
 * init, so a subclass's channel is in place before its first post.
 */
package com.brivatix.live.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import live.sdk.client.EVLiveClient

open class BaseNotification {

    companion object

    private val notificationManager: NotificationManager

    /**
     * This runs on every construction. Creating a channel whose id already exists updates that
     * channel instead of adding a second one.
     */
    init {
        notificationManager =
            EVLiveClient.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (EVLiveClient.isDebug()) {
            createLiveChannel()
            createWatcherChannel()
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createLiveChannel() {
        // Channels exist only from API 26. On older versions this step is skipped and
        // notifications are posted without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CHANNEL_ID_NOTIFICATION_LIVE_STATUS",
                "直播状态通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "测试专用，Release版本看不到此通知。"
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.vibrationPattern = LongArray(0)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createWatcherChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "CHANNEL_ID_NOTIFICATION_WATCHER_STATUS",
                "观看状态通知",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = "测试专用，Release版本看不到此通知。"
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.vibrationPattern = LongArray(0)
            channel.setSound(null, null)
            notificationManager.createNotificationChannel(channel)
        }
    }

    open fun cancelAll() {
        notificationManager.cancelAll()
    }

    /**
     * Gives epoch milliseconds as a plain decimal string, not a formatted clock time.
     */
    protected fun timestamp(): String {
        return System.currentTimeMillis().toString()
    }

    /**
     * Java callers see this method as notificationManager().
     */
    @JvmName("notificationManager")
    protected fun getNotificationManager(): NotificationManager {
        return notificationManager
    }
}
