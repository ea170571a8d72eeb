package com.talteren.bridge.utils

import android.util.Log

/** Business events by number (the tracking service is not part of this build: logged). */
object BusinessTracker {
    fun track(event: Int) {
        Log.d("BusinessTracker", event.toString())
    }
}
