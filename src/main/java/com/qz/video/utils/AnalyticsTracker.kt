package com.qz.video.utils

import android.util.Log

/** Usage events of the settings screens (the analytics service is not part of this build: logged). */
object AnalyticsTracker {
    @JvmStatic
    fun onEvent(event: String) {
        Log.d("AnalyticsTracker", event)
    }
}
