/*
 * Shows a debug-only ongoing notification on the live-status channel, with the current time put in
 * front of the title. Callers use the lazily built shared instance. BaseNotification supplies the
 * NotificationManager and creates that channel in debug builds only.
 */
package com.brivatix.live.notification

import androidx.core.app.NotificationCompat
import live.sdk.client.EVLiveClient
import java.text.SimpleDateFormat

class AnchorNotification : BaseNotification() {

    companion object {
        val instance: AnchorNotification by lazy { AnchorNotification() }
    }

    private fun showNotification(title: String?, text: String?) {
        // Release builds post nothing, and the channel is never created there either.
        if (!EVLiveClient.isDebug()) {
            return
        }
        val notification = NotificationCompat.Builder(
            EVLiveClient.getApplicationContext(),
            "CHANNEL_ID_NOTIFICATION_LIVE_STATUS"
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

    fun showStatus(title: String?, text: String?) {
        val sdf = SimpleDateFormat("HH:mm:ss")
        val time = sdf.format(System.currentTimeMillis())
        // At 14:03:07 with title "push", this gives "14:03:07 ┃ push".
        val realTitle = String.format("%s ┃ %s", time, title)
        showNotification(realTitle, text)
    }
}
