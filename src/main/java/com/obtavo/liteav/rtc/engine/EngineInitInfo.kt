/*
 * Serializable bundle of credentials, user id, role and audio options that enterRoom receives.
 */
package com.obtavo.liteav.rtc.engine

import java.io.Serializable

class EngineInitInfo(
    val sdkAppId: String,
    val userSig: String,
    val userId: String,
    val role: RTCRole,
    val isPureAudio: Boolean = false,
    val voiceQuality: RTCVoiceQuality = RTCVoiceQuality.AudioQualityDefault
) : Serializable {
}
