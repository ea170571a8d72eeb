package voice.room.ui.anim

import android.view.View

/** The cloud-listen seats' talk animation. */
object ViewAnimUtil {
    /** Grows the talk view to the scale and back, once. */
    fun scaleSpeckHeadView(view: View, scale: Float) = lib.voiceroom.core.anim.ViewAnimUtil.scale(view, scale)
}
