package com.brivatix.ui.layout_dsl

import android.content.res.Resources

/** dp to pixels on this device. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** dp to pixels (the other name the screens use). */
fun dp2px(dp: Int): Int = dpToPx(dp)

/** This many dp in pixels (`8.dp()`). */
fun Int.dp(): Int = dpToPx(this)
