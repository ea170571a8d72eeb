package com.lorvedor.module.livestudio.callback

import com.lorvedor.evlivemodule.StreamerParams

/** The pushing screen, told the new live's vid and asked to push again with its parameters after a switch. */
interface PusherCallback {
    fun updateVid(vid: String)

    fun restartPush(params: StreamerParams)
}
