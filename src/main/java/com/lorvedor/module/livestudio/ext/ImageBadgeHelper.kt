package com.lorvedor.module.livestudio.ext

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView

/** VIP and anchor level badges: a coloured mark whose image level is the level; level 0 hides it. */
object ImageBadgeHelper {
    fun setVipLevel(view: ImageView, level: Int) = badge(view, level, 0xFFFFB300.toInt())

    fun setAnchorLevel(view: ImageView, level: Int) = badge(view, level, 0xFFFF5C8A.toInt())

    private fun badge(view: ImageView, level: Int, color: Int) {
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.setImageDrawable(ColorDrawable(color))
        view.setImageLevel(level)
    }
}
