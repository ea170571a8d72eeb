package com.lorvedor.module.livestudio.util

import android.content.Context
import com.blankj.utilcode.util.ActivityUtils as UtilActivityUtils

object ActivityUtils {
    /** Whether the context's activity is finishing or gone, so nothing should be shown on it. */
    fun isDestroyed(context: Context): Boolean = !UtilActivityUtils.isActivityAlive(context)
}
