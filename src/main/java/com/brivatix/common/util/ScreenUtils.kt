package com.brivatix.common.util

import android.content.Context

/** Screen facts for the device id. */
object ScreenUtils {
    @JvmStatic
    fun getScreenInfo(context: Context): String? {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}-${metrics.densityDpi}"
    }

    @JvmStatic
    fun isLandscape(context: Context) =
        context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE

    @JvmStatic
    fun getScreenHeight(context: Context) = context.resources.displayMetrics.heightPixels
}
