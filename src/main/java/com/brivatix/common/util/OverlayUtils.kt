package com.brivatix.common.util

import android.content.Context
import android.os.Build
import android.provider.Settings

object OverlayUtils {
    /** Whether the app may draw over other apps (always before Android 6). */
    @JvmStatic
    fun canDrawOverlays(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
