package com.qz.voiceroomsdk.voiceroom.model.impl.trtc

import com.obtavo.app_base.BaseApplication
import com.tencent.trtc.TRTCCloud

/** The voice room's local audio on the shared RTC engine. */
class VoiceRoomTRTCService private constructor() {
    companion object {
        private val shared by lazy { VoiceRoomTRTCService() }

        @JvmStatic
        fun getInstance() = shared

        @JvmStatic
        fun getService() = shared

        @get:JvmName("sharedInstance")
        val instance get() = shared
    }

    private var watchDelegate: TrtcWatchDelegate? = null
    private val listeners = LinkedHashSet<TRTCRoomListener>()

    fun addListener(listener: TRTCRoomListener) = listeners.add(listener)

    fun removeListener(listener: TRTCRoomListener) = listeners.remove(listener)

    fun onRemoteUserEnter(userId: String?) = listeners.toList().forEach { it.onRemoteUserEnter(userId) }

    fun onRemoteUserLeave(userId: String?, reason: Int) = listeners.toList().forEach { it.onRemoteUserLeave(userId, reason) }

    /** The microphone heard or muted. */
    fun enableAudio(enable: Boolean) = trtc.muteLocalAudio(!enable)

    fun setWatchDelegate(delegate: TrtcWatchDelegate) {
        watchDelegate = delegate
    }

    /** Stops the local audio of a user who left the mic. */
    fun stopTrtc() = trtc.stopLocalAudio()

    /** Forgets the viewer's screen. */
    fun disconnect() {
        watchDelegate = null
    }

    private val trtc get() = TRTCCloud.sharedInstance(BaseApplication.getContext())
    var enterFailed = false
        private set

    fun muteLocalAudio(mute: Boolean) = trtc.muteLocalAudio(mute)

    fun onEnterRoomFail() {
        enterFailed = true
        trtc.exitRoom()
    }

    /** Leaves the RTC room; a viewer's screen goes back to the pulled stream. */
    fun exitRoom() {
        trtc.exitRoom()
        watchDelegate?.onExitRoom()
    }
}
