package com.qz.video.utils

import android.os.Build

object FeatureUtils {
    /** The video float window needs the overlay permission, which Android has from 6 on. */
    fun isVideoFloatToggleVisible(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
}
