package com.brivatix.common.util

import android.content.Context
import android.content.pm.ApplicationInfo

/** Whether the app runs as a debuggable build. */
class DebugChecker(private val context: Context) {
    fun isDebug() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
