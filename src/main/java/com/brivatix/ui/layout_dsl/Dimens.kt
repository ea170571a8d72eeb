package com.brivatix.ui.layout_dsl

import android.content.res.Resources

/** dp to pixels on this device. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
