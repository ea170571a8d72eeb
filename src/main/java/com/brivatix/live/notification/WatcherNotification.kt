/*
 * Keeps the latest video id and detail text, and re-posts a debug-only ongoing notification on the
 * watcher-status channel on each updateStatus call. All callers share the lazy instance, so each
 * update overwrites the same state. The title and body are rebuilt from that state on every post.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import live.sdk.client.EVLiveClient

class WatcherNotification : BaseNotification() {

    companion object {
        val instance: WatcherNotification by lazy { WatcherNotification() }
    }

    private var videoId: String? = null
    private var detail: String? = null

    private fun buildUpdateText(): String {
        val sb = StringBuffer()
        // The body is the update-time line, in epoch milliseconds from timestamp(), followed on a
        // new line by the detail text.
        sb.append("更新时间：").append(timestamp()).append("\n").append(detail)
        return sb.toString()
    }

    private fun buildTitle(): String {
        return String.format("【%s】播放状态", videoId)
    }

    private fun showNotification() {
        if (!EVLiveClient.isDebug()) {
            return
        }
        val title = buildTitle()
        val text = buildUpdateText()
        val notification = NotificationCompat.Builder(
            EVLiveClient.getApplicationContext(),
            "CHANNEL_ID_NOTIFICATION_WATCHER_STATUS"
        )
            .setOngoing(true)
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(text)
            )
            .build()
        getNotificationManager().notify(0, notification)
    }

    fun updateStatus(vid: String, detailText: String?) {
        this.videoId = vid
        // A null detail is stored as an empty string, so the body never shows "null".
        this.detail = detailText ?: ""
        showNotification()
    }
}
