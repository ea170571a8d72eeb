/*
 * Shows or removes a debug notification under a fixed id per subclass, so each update replaces the
 * previous one of that kind instead of adding another. Live, mic and PK use ids 1, 2 and 3, each
 * with one lazily made instance.
 */
package com.lorvedor.evlivemodule.notification

import androidx.core.app.NotificationCompat
import com.brivatix.live.notification.BaseNotification
import live.sdk.client.EVLiveClient

/** A heartbeat's last result as a debug notification of its own id; nothing shows outside debug mode. */
open class HeartbeatsNotification(private val id: Int) : BaseNotification() {
    fun update(title: String, text: String?) {
        // Outside debug mode update returns early, while cancel still removes whatever is shown.
        if (!EVLiveClient.isDebug()) return
        val notification = NotificationCompat.Builder(EVLiveClient.getApplicationContext(), "CHANNEL_ID_NOTIFICATION_LIVE_STATUS")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle(title)
            .setContentText(text)
            .build()
        // Reusing the same id replaces the notification already shown for this kind.
        getNotificationManager().notify(id, notification)
    }

    fun cancel() {
        getNotificationManager().cancel(id)
    }
}

class HeartbeatsLiveNotification : HeartbeatsNotification(1) {
    companion object {
        val instance by lazy { HeartbeatsLiveNotification() }
    }
}

class HeartbeatsMicNotification : HeartbeatsNotification(2) {
    companion object {
        val instance by lazy { HeartbeatsMicNotification() }
    }
}

class HeartbeatsPKNotification : HeartbeatsNotification(3) {
    companion object {
        val instance by lazy { HeartbeatsPKNotification() }
    }
}
