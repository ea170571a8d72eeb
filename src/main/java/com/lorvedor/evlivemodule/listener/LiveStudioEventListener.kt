package com.lorvedor.evlivemodule.listener

/** Told of a live that started publishing, to check it. */
interface LiveStudioEventListener {
    fun checkStudioLiving(vid: String)
}
