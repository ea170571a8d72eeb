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
}
