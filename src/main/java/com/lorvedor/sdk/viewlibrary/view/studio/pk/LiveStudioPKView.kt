package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** The PK panel of the room. */
class LiveStudioPKView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /** Lays the panel out and draws it again. */
    fun refresh() {
        requestLayout()
        invalidate()
    }
}
