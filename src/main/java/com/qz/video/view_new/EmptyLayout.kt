package com.qz.video.view_new

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The view a list shows when it has no rows: an icon over "暂无数据". */
class EmptyLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        text = "暂无数据"
    }

    fun setEmptyIcon(resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }
}
