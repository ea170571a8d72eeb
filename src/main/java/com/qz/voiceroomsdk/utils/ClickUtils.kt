package com.qz.voiceroomsdk.utils

import android.os.SystemClock

/** Tells a repeated tap within half a second of the last one. */
object ClickUtils {
    private var lastClick = 0L

    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < 500
        lastClick = now
        return fast
    }
}
