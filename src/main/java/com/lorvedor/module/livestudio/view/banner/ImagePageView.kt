package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lorvedor.sdk.viewlibrary.extension.loadImage

/** A card of an H5 activity: its picture with its title; its type is the page's address. */
class ImagePageView(context: Context) : FrameLayout(context), LiveBannerItem {
    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val titleView = TextView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)) }
    private var pageUrl: String? = null

    /** The H5 page the card opens. */
    val url: String? get() = pageUrl

    fun setUrl(url: String?) {
        pageUrl = url
    }

    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun setImageUrl(imageUrl: String) = imageView.loadImage(imageUrl)

    override fun getType(): String = url.orEmpty()
}
