package lib.voiceroom.core.anim

import android.view.View

/** Seat animations. */
object ViewAnimUtil {
    /** Grows the view to the scale and back, once. */
    fun scale(view: View, scale: Float) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(300)
            .withEndAction { view.animate().scaleX(1f).scaleY(1f).setDuration(300) }
    }
}
