package com.qz.voiceroomsdk.voiceroom.model.impl.base

/** The voice room's log. */
object VoiceRoomLogger {
    fun log(tag: String, message: String) = RoomLogger.log(tag, message)
}
