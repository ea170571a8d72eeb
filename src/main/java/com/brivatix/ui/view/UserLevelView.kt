/*
 * Shows a user's level as centred text; for example, setLevel(5) sets the text to "Lv.5".
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The user's level mark ("Lv.N"). */
class UserLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
    }

    fun setLevel(level: Int) {
        text = "Lv.$level"
    }
}
