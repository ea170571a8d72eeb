package com.qz.video.utils

import android.content.Context
import android.widget.Toast

/** Short toasts of a string resource or a text. */
object MessageToast {
    @JvmStatic
    fun show(context: Context, resId: Int) = showText(context, context.getString(resId))

    @JvmStatic
    fun showToast(context: Context, resId: Int) = show(context, resId)

    @JvmStatic
    fun showText(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
