package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

/** What the voice room's RTC tells a viewer's screen. */
interface TrtcWatchDelegate {
    fun onExitRoom()
    fun onStopPlaying()
    fun onIdle()
    fun onRemoteUserLeave(userId: String, reason: Int)
}
