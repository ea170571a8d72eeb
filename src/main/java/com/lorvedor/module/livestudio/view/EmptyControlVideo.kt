package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A video view without controls: a tap on the screen goes to the listener; pause and resume. */
class EmptyControlVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var isPaused = false
        private set

    fun setTouchListenerSreen(onTouchScreen: () -> Unit) {
        setOnClickListener { onTouchScreen() }
    }

    fun onVideoPause() {
        isPaused = true
    }

    /** seek: whether to go back to where playback was (this view keeps its place either way). */
    fun onVideoResume(seek: Boolean) {
        isPaused = false
    }
}
