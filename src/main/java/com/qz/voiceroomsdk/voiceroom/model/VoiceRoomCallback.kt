package com.qz.voiceroomsdk.voiceroom.model

import com.tencent.trtc.TRTCCloudDef

/** What the voice room's RTC engine tells its screen. */
interface VoiceRoomCallback {
    fun onError(code: Int, message: String?)
    fun onUserVoiceVolume(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo?>?, totalVolume: Int)
    fun onSeatMute(userId: String?, mute: Boolean)
}
