package com.qz.voiceroomsdk.msg

/** The SEI commands: the first field of "command:payload:serverTime". */
enum class SEICommand(val command: String) {
    VoiceUserMicStatusChange("micStatus"),
    VoiceUserMutedChange("muted"),
    VoiceUserUnMutedChange("unmuted"),
    VoiceUserInChange("in"),
    VoiceUserSeatIndex("seat"),
    VoiceUserOutChange("out"),
    VoiceControlWheat("controlWheat")
}
