package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The PK panel of the room, with its switch of the opponent's sound: mode 0 heard, mode 1 muted. */
class LiveStudioPKView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private var mode = 0
    private var switchPKModeListener: ((Int) -> Unit)? = null

    /** Tapped, it switches the mode and tells the listener. */
    val modeSwitch = TextView(context).apply {
        text = "对方声音：开"
        setOnClickListener {
            mode = 1 - mode
            text = if (mode == 1) "对方声音：关" else "对方声音：开"
            switchPKModeListener?.invoke(mode)
        }
    }

    init {
        addView(modeSwitch)
    }

    fun setSwitchPKModeListener(listener: (Int) -> Unit) {
        switchPKModeListener = listener
    }

    /** Lays the panel out and draws it again. */
    fun refresh() {
        requestLayout()
        invalidate()
    }
}
