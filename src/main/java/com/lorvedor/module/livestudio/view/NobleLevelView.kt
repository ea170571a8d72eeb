package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import common.noble.level.util.NobleLevelUtil

/** The badge of a noble level. */
class NobleLevelView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /** Shows the level's badge, the short form (level number) when small. */
    fun v(small: Boolean, level: Int) {
        text = if (small) level.toString() else NobleLevelUtil.getNobleName(level)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#7E57C2"))
    }
}
