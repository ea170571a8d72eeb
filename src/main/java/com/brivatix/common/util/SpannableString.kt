package com.brivatix.common.util

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** One piece of a spannable text and its style. */
class SpanItem(val text: String) {
    var color: Int? = null

    /** A colour such as "#7FB8FF"; an empty one keeps the text's own colour. */
    fun textColor(color: String) {
        if (color.isNotEmpty()) this.color = Color.parseColor(color)
    }

    fun setColor(color: String) = textColor(color)
}

/** The pieces of a text, in order. */
class SpanScope {
    val items = ArrayList<SpanItem>()

    fun addText(text: String, style: (SpanItem.() -> Unit)? = null) {
        items.add(SpanItem(text).apply { style?.invoke(this) })
    }
}

/** Sets the text of the pieces that init adds, each in its own style. */
fun TextView.buildSpannableString(init: SpanScope.() -> Unit) {
    val builder = SpannableStringBuilder()
    SpanScope().apply(init).items.forEach { item ->
        val start = builder.length
        builder.append(item.text)
        item.color?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    text = builder
}
