/*
 * Every overload ends in show(Context?, String?), which does nothing when the context is null and
 * otherwise shows a short toast.
 */
package com.brivatix.common.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts. */
object ToastUtil {
    @JvmStatic
    fun show(context: Context?, message: String?) {
        Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A null context skips both getString and the toast.
     */
    @JvmStatic
    fun show(context: Context?, @StringRes message: Int) = show(context, context?.getString(message))

    @JvmStatic
    fun showText(context: Context?, message: String?) = show(context, message)

    @JvmStatic
    fun showToast(context: Context?, message: String?) = show(context, message)
}
