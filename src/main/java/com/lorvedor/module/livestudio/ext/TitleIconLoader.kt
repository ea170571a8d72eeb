package com.lorvedor.module.livestudio.ext

import android.content.Context
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import android.graphics.drawable.Drawable

object TitleIconLoader {
    /** Loads the title's icon from its address as the background of target (view: where it shows). */
    fun loadTitleIcon(view: View, context: Context, target: TextView, iconUrl: String) {
        Glide.with(context).load(iconUrl).into(object : CustomViewTarget<TextView, Drawable>(target) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                target.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}
            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    /** The title mark of privilege type at level on view: a coloured mark whose level is the level; level 0 hides it. */
    fun loadTitleIcon(view: View, type: Int, level: Int) {
        view.visibility = if (level > 0) View.VISIBLE else View.GONE
        view.background = android.graphics.drawable.ColorDrawable(if (type == 1) 0xFFFFB300.toInt() else 0xFF26A69A.toInt())
        view.background.level = level
    }
}
