/*
 * A pager card built in code: a full-size image with a text view centred above it, both set
 * directly by the caller. It keeps the default LiveBannerItem behaviour, so its type is the empty
 * string.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes

/** A card of one picture with a line of text over it (the fans-task card). */
class TextPageView(context: Context) : FrameLayout(context), LiveBannerItem {
    private val imageView = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
    private val textView = TextView(context).also { addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)) }

    fun setImage(@DrawableRes image: Int) {
        imageView.setImageResource(image)
    }

    fun setText(text: String) {
        textView.text = text
    }
}
