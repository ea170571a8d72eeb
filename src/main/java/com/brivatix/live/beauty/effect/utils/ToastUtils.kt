/*
 * Shows a short toast through the application context from Utils.getApp().
 */
package com.brivatix.live.beauty.effect.utils

import android.widget.Toast
import com.blankj.utilcode.util.Utils

object ToastUtils {
    @JvmStatic
    fun show(message: String) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show()
    }
}
