package com.furolive.window

/** The small video window that floats over other screens; logout and going live close it. */
object FloatWindowManager {
    var isShowing = false
        private set

    fun show() {
        isShowing = true
    }

    fun dismiss() {
        isShowing = false
    }
}

/** The float window as the live screens hide it. */
object FloatWindow {
    @JvmStatic
    fun hide() = FloatWindowManager.dismiss()
}
