package com.lorvedor.evlivemodule.g

/** Told when a studio's message service has started. */
interface LiveStudioCallback2 {
    fun onMessageServiceStarted()
}
