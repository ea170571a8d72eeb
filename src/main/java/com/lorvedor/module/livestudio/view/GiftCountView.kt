package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The count of backpack items to give or use, at least 1 and at most the maximum held. */
class GiftCountView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    var currentCount = 1
        private set
    private var maxCount = 1

    init {
        text = "1"
    }

    fun setMaxCount(max: Int) {
        maxCount = max.coerceAtLeast(1)
        setCount(currentCount)
    }

    fun setCount(count: Int) {
        currentCount = count.coerceIn(1, maxCount)
        text = currentCount.toString()
    }
}
