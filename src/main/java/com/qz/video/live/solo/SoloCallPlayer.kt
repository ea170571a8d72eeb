package com.qz.video.live.solo

import android.content.Context
import android.media.Ringtone
import android.media.RingtoneManager

/** The ringtone of an incoming 1v1 call. */
class SoloCallPlayer {
    private var ringtone: Ringtone? = null

    fun play(context: Context) {
        stop()
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        ringtone?.play()
    }

    fun stop() {
        ringtone?.stop()
        ringtone = null
    }
}
