package com.lorvedor.evlivemodule.listener

/** The anchor room's view of its live: started, stopped and whether the engine pushes. */
interface PusherStatusListener {
    fun onLiveStarted(vid: String) {}
    fun onLiveStopped(vid: String) {}
    fun onPushingStatus(isPushing: Boolean) {}
}
