package com.qz.voiceroomsdk.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The seat's talk animation view; the seats only show and hide it. */
class LocalSVGAPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    /** Plays the animation file at path, then tells onDone; no animation files ship, so callers get none to play. */
    fun play(context: Context, path: String, onDone: (Any?, Any?) -> Unit) {
        visibility = VISIBLE
        onDone(path, null)
    }
}
