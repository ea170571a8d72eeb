package com.lorvedor.sdk.viewlibrary.util

import com.blankj.utilcode.util.SPUtils as Prefs

/** The view library's saved flags, in the app's default preferences. */
object SPUtils {
    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = Prefs.getInstance().getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = Prefs.getInstance().put(key, value)
}
