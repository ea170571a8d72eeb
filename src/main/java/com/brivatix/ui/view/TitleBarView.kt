/*
 * Lays out a fixed-size back button at the start and a centred title, taking the title from the
 * tag's android:text attribute. Callers set the back action with setOnLeftButtonClickListener and
 * can replace the title with setTitleText.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/** A screen's title bar: a back button at the left and the title in the middle (android:text). */
class TitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val back = ImageView(context).apply {
        setImageResource(com.sugarmeet.R.drawable.ic_back_black)
        setPadding(36, 36, 36, 36)
        contentDescription = "返回"
    }
    private val title = TextView(context).apply { textSize = 18f; setTextColor(0xFF222222.toInt()) }

    init {
        // 144 and 36 are raw pixels, not dp, so the button's size on screen changes with display
        // density.
        addView(back, LayoutParams(144, 144, Gravity.START or Gravity.CENTER_VERTICAL))
        addView(title, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A resource reference such as @string/x gives its id. A literal string gives 0 and is
        // then read as plain text, and a missing attribute leaves the title empty.
        val textRes = attrs?.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", 0) ?: 0
        if (textRes != 0) title.setText(textRes)
        else attrs?.getAttributeValue("http://schemas.android.com/apk/res/android", "text")?.let { title.text = it }
    }

    fun setOnLeftButtonClickListener(listener: OnClickListener) = back.setOnClickListener(listener)

    fun setTitleText(text: String) {
        title.text = text
    }
}
