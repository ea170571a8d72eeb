package com.qz.video.utils

import android.content.Context

object UpdateSwitchUtils {
    /** An app installed from Google Play is updated by the store, so the manual check is hidden. */
    @JvmStatic
    fun isManualUpdateHidden(context: Context): Boolean =
        @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName) == "com.android.vending"
}
