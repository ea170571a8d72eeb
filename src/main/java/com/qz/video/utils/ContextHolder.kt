package com.qz.video.utils

import android.content.Context

/** Holds the application context for code that has none at hand. */
object ContextHolder {
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getContext(): Context = checkNotNull(appContext) { "ContextHolder.init() has not run" }
}
