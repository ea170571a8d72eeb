package com.qz.video.utils

import android.util.Log

object ErrorLogger {
    @JvmStatic
    fun log(tag: String, message: String) {
        Log.e(tag, message)
    }
}
