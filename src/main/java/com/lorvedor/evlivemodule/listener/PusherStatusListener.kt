package com.lorvedor.evlivemodule.listener

import com.lorvedor.evlivemodule.StreamerParams

/**
 * The anchor room's view of its live: started, stopped and whether the engine pushes; the prepare
 * screen hands its host the live it started (its vid, then its stream).
 */
interface PusherStatusListener {
    fun onLiveStarted(vid: String) = onLiveStart(vid)
    fun onLiveStart(vid: String) {}
    fun onLiveStopped(vid: String) {}
    fun onPushingStatus(isPushing: Boolean) {}
    fun setLiveVid(vid: String?) {}
    fun startStreamer(streamerParams: StreamerParams) = startStreaming(streamerParams)
    fun startStreaming(streamerParams: StreamerParams) {}
}
