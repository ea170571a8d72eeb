package com.brivatix.ui.view.round

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A LinearLayout clipped to rounded corners (12dp). */
class RoundCornerLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    init {
        roundCorners(this)
    }
}
