package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

/** Told once the viewer entered the voice room. */
interface VoiceRoomWatchDelegate {
    fun onRoomEntered()
}
