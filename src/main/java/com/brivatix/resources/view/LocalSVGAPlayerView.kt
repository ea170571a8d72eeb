package com.brivatix.resources.view

import android.content.Context
import android.util.AttributeSet
import com.opensource.svgaplayer.SVGAImageView

/** The app's SVGA animation view; clearing it stops the animation. */
class LocalSVGAPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SVGAImageView(context, attrs) {
    override fun clearAnimation() {
        super.clearAnimation()
        stopAnimation()
    }
}
