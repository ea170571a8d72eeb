/*
 * Passes the view and scale straight to ViewAnimUtil.scale and returns its result.
 */
package com.qz.voiceroomsdk.utils.anim

import android.view.View
import lib.voiceroom.core.anim.ViewAnimUtil

/** The host's talk mark. */
object TalkAnimUtil {
    fun startScale(view: View, scale: Float) = ViewAnimUtil.scale(view, scale)
}
