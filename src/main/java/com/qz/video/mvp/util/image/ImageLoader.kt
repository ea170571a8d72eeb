package com.qz.video.mvp.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader {
    /** The picture at url, or the placeholder while it loads or when it fails. */
    fun loadImage(view: ImageView, url: String?, placeholder: Int) {
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view)
    }

    fun loadThumbnail(view: ImageView, url: String?) {
        Glide.with(view).load(url).centerCrop().into(view)
    }
}
