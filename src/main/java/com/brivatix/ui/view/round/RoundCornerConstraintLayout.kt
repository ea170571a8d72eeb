/*
 * Clips a ConstraintLayout and its children to a rounded rectangle through roundCorners, which
 * RoundCornerLinearLayout also uses.
 */
package com.brivatix.ui.view.round

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/** A ConstraintLayout clipped to rounded corners (12dp). */
class RoundCornerConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    init {
        roundCorners(this)
    }
}

internal fun roundCorners(view: View) {
    // 12dp converted to pixels; at density 3 the radius is 36 pixels.
    val radius = 12 * view.resources.displayMetrics.density
    view.outlineProvider = object : ViewOutlineProvider() {
        // Reads the view's current width and height each time the outline is requested, so the
        // rounding follows size changes.
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}
