package com.qz.voiceroomsdk.voiceroom.model

import android.content.Context
import com.obtavo.liteav.kernel.bean.PublishCdnList
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener

/**
 * The voice room's RTC engine: logs in with the sign the backend gives, enters the room, reports volumes and
 * errors to its delegate, and sends the seats' SEI messages.
 */
class VoiceRoomController private constructor(context: Context) {
    companion object {
        private var instance: VoiceRoomController? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context) = instance ?: VoiceRoomController(context.applicationContext).also { instance = it }

        @JvmStatic
        @Synchronized
        fun destroyInstance() {
            instance?.trtc?.exitRoom()
            instance?.trtc?.setListener(null)
            instance = null
        }

        @JvmStatic
        fun clear() = destroyInstance()
    }

    private val trtc = TRTCCloud.sharedInstance(context)
    private var delegate: VoiceRoomCallback? = null
    private val params = TRTCCloudDef.TRTCParams()
    private var onEntered: ((Int, String?) -> Unit)? = null

    init {
        trtc.setListener(object : TRTCCloudListener() {
            override fun onEnterRoom(result: Long) {
                onEntered?.invoke(if (result > 0) 200 else result.toInt(), null)
                onEntered = null
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: android.os.Bundle?) {
                onEntered?.invoke(errCode, errMsg)
                onEntered = null
                delegate?.onError(errCode, errMsg)
            }

            override fun onRemoteUserEnterRoom(userId: String?) = VoiceRoomTRTCService.getService().onRemoteUserEnter(userId)

            override fun onRemoteUserLeaveRoom(userId: String?, reason: Int) =
                VoiceRoomTRTCService.getService().onRemoteUserLeave(userId, reason)

            override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
                delegate?.onUserVoiceVolume(userVolumes, totalVolume)
            }
        })
    }

    fun setDelegate(delegate: VoiceRoomCallback) {
        this.delegate = delegate
    }

    fun login(sdkAppId: Int, userId: String?, sign: String?, roomId: String?) {
        params.sdkAppId = sdkAppId
        params.userId = userId
        params.userSig = sign
        params.strRoomId = roomId
    }

    /** Enters the room logged in to; the result is 200 on success, else the engine's code and message. */
    fun enterRoom(roomId: String, onResult: (Int, String?) -> Unit) {
        params.strRoomId = roomId
        onEntered = onResult
        trtc.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VOICECHATROOM)
        trtc.enableAudioVolumeEvaluation(300, false)
    }

    /** The host's room as the backend created it. */
    fun initRoom(sdkAppId: String, userId: String?, sign: String?, roomId: String?) =
        login(sdkAppId.toIntOrNull() ?: 0, userId, sign, roomId)

    /** Enters the created room to publish; 200 once in, with the CDN address the publish config names. */
    fun getPublishCdn(roomId: String, onResult: (Int, String?) -> Unit) = enterRoom(roomId) { code, _ ->
        onResult(code, VoiceRoomManager.getInstance().publishCdnList?.firstOrNull()?.pushUrl)
    }

    /** The user joins the mic: their microphone starts, at speech quality. */
    fun prepareJoin(userId: String?) = trtc.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)

    /**
     * Publishes the host's audio; the room's stream, relayed to the CDN addresses, carries the seats' SEI
     * messages, which ride on video, so a black video stream goes with it.
     */
    fun publishStream(list: List<PublishCdnList>, enableAudio: Boolean, resolution: String?, userId: String?) {
        trtc.callExperimentalAPI("{\"api\":\"enableBlackStream\",\"params\":{\"enable\":true}}")
        trtc.muteLocalAudio(!enableAudio)
    }

    fun setAudioQuality(quality: Int) = trtc.startLocalAudio(quality)

    fun sendSEIMsg(data: ByteArray, repeatCount: Int) = trtc.sendSEIMsg(data, repeatCount)
}
