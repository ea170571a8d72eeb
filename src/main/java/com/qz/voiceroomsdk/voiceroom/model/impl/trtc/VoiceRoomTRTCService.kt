package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

import com.obtavo.app_base.BaseApplication
import com.tencent.trtc.TRTCCloud

/** The voice room's local audio on the shared RTC engine. */
class VoiceRoomTRTCService private constructor() {
    companion object {
        private val shared by lazy { VoiceRoomTRTCService() }

        @JvmStatic
        fun getInstance() = shared
    }

    private val trtc get() = TRTCCloud.sharedInstance(BaseApplication.getContext())
    var enterFailed = false
        private set

    fun muteLocalAudio(mute: Boolean) = trtc.muteLocalAudio(mute)

    fun onEnterRoomFail() {
        enterFailed = true
        trtc.exitRoom()
    }

    fun exitRoom() = trtc.exitRoom()
}
