package com.lorvedor.sdk.viewlibrary.extension

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Loads a picture (a URL, a file, a resource id, ...) into the view. */
fun ImageView.loadImage(model: Any?) {
    Glide.with(this).load(model).into(this)
}

/** Loads a gift's icon into the view. */
fun ImageView.loadGiftIcon(url: String?) = loadImage(url)

/** Loads a picture, showing placeholder while it loads and error when it fails. */
fun ImageView.loadImageWithPlaceholder(url: String, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Glide.with(this).load(url).placeholder(placeholder).error(error).into(this)
}
