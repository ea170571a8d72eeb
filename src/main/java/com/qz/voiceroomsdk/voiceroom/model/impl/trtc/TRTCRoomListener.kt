package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

/** What the voice room's RTC tells the host's screen: remote users entering and leaving the room. */
interface TRTCRoomListener {
    fun onRemoteUserEnter(userId: String?)
    fun onRemoteUserLeave(userId: String?, reason: Int)
}
