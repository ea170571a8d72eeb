package com.brivatix.live.util

import android.util.Log

/** Reports a debug-time fault: an error line with the stack that reached it. */
object CrashReporter {
    fun report() {
        Log.e("CrashReporter", "missing value", Throwable())
    }
}
