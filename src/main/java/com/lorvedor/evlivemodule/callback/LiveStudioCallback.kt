package com.lorvedor.evlivemodule.callback

/** Told when the message service of a live has started. */
interface LiveStudioCallback {
    fun onLoginSuccess()
}
