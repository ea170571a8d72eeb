/*
 * Adapts the TRTC SDK to the RTCEngine contract so the app can join a live room, publish camera
 * and microphone, and render remote users. Calls go from the RTCEngine methods to one shared
 * TRTCCloud instance, and the SDK answers asynchronously through the listener attached in init.
 * That listener either completes a stored one-shot callback (enter, exit, connect) or forwards the
 * event to RtcMessageListener for the UI. The pushing flag and the three callback fields are the
 * state that the calls and the SDK events share. enterRoom must come before anything that assumes
 * a room, and once onExitRoom runs, this instance is detached and RTCEngine.destroy() has been
 * called.
 */
package com.obtavo.liteav.rtc.trtc

import android.content.Context
import android.os.Bundle
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.brivatix.live.beauty.TXVideoCustomProcess
import com.obtavo.liteav.rtc.engine.EngineInitInfo
import com.obtavo.liteav.rtc.engine.RTCCode
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RTCEngineType
import com.obtavo.liteav.rtc.engine.RTCExitRoomReason
import com.obtavo.liteav.rtc.engine.RTCQuality
import com.obtavo.liteav.rtc.engine.RTCRole
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import com.obtavo.liteav.rtc.engine.RTCVoiceQuality
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import com.obtavo.liteav.rtc.engine.UserSoundVolumes
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONObject

/**
 * Holds no room state of its own beyond pushing and the pending callbacks; everything else is read
 * from or pushed to the SDK.
 */
class TRTCLiveImpl(applicationContext: Context): RTCEngine() {
    /**
     * Set once in init and never replaced, so every null-safe call below only skips work if init
     * produced no instance.
     */
    private var trtcCloud: TRTCCloud? = null
    private val logTag = "TRTCLiveImpl"
    /**
     * Stored by connectOtherRoom and never cleared, so each later onConnectOtherRoom event also
     * reaches the most recently supplied callback.
     */
    private var connectCallback: ((code:RTCCode, message:String?)->Unit)?=null
    private var enterRoomCallback: ((code:RTCCode, message:String)->Unit)?=null
    private var exitRoomCallback: ((RTCExitRoomReason)->Unit)?=null

    /**
     * Picks the target bitrate for each resolution; setVideoResolution derives the minimum bitrate
     * from it, so changing a value here moves both.
     */
    private fun getVideoBitrate(videoResolution: RTCVideoResolution): Int {
        return when (videoResolution) {
            RTCVideoResolution.P_1080 -> {
                3000
            }
            RTCVideoResolution.P_720 -> {
                1800
            }
            RTCVideoResolution.P_540 -> {
                1300
            }
            RTCVideoResolution.P_360 -> {
                900
            }
        }
    }

    /**
     * Swaps the argument order for the SDK, which takes the interval first; enterRoom calls this
     * with a 1000 ms interval, and the results arrive in onUserVoiceVolume.
     */
    fun enableVolumeEvaluation(enable: Boolean, intervalMs: Int) {
        trtcCloud?.enableAudioVolumeEvaluation(intervalMs, enable)
    }

    //流类型,0=主流，1=小流
    private val streamType=TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG
    /**
     * Sends {"api":"enableBlackStream","params":{"enable":mute}} through the SDK's experimental
     * JSON entry point instead of stopping the camera, so the local preview keeps running.
     */
    override fun muteLocalVideo(mute: Boolean) {
        val json = JSONObject()
        json.put("api", "enableBlackStream")
        val param = JSONObject()
        param.put("enable", mute)
        json.put("params", param)
        trtcCloud?.callExperimentalAPI(json.toString())
    }

    /**
     * The callback is stored before the JSON is built, so if building fails and the method returns
     * early, the callback is kept but no connect request is sent to the SDK.
     */
    override fun connectOtherRoom(
        roomId: String,
        userId: String,
        connectCallback: (code: RTCCode, message: String?) -> Unit
    ) {
        this.connectCallback=connectCallback
        val json = JSONObject()
        try {
            json.put("strRoomId", roomId)
            json.put("userId", userId)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        trtcCloud?.ConnectOtherRoom(json.toString())
    }

    override fun disconnectOtherRoom() {
        // This leaves only the room joined through connectOtherRoom, not the room joined by enterRoom.
        trtcCloud?.DisconnectOtherRoom()
    }

    /**
     * True only after onEnterRoom reports a positive result; onExitRoom and a failed enter reset
     * it, and isInRoom reads it.
     */
    private var pushing=false
    override fun enableCameraTorch(enable: Boolean): Boolean {
        return trtcCloud?.deviceManager?.enableCameraTorch(enable) ?: false
    }



    /**
     * Audio is started and volume evaluation enabled before the room is entered, so both are
     * already active when onEnterRoom fires; the outcome is reported only through the callback.
     */
    override fun enterRoom(
        roomId: String,
        publicParams: EngineInitInfo,
        enterRoomCallback: (code: RTCCode, message: String) -> Unit
    ) {
        LogUtils2.log(logTag,"enterRoom")
        this.enterRoomCallback=enterRoomCallback
        val trtcParams = TRTCCloudDef.TRTCParams().apply {
            // Throws if sdkAppId does not parse as an Int, before the SDK is called or any audio
            // is started.
            sdkAppId = publicParams.sdkAppId.toInt()
            userId = publicParams.userId
            strRoomId = roomId
            userSig = publicParams.userSig
            // Any role other than RTCRoleAnchor joins as audience.
            role = if (publicParams.role==RTCRole.RTCRoleAnchor) TRTCCloudDef.TRTCRoleAnchor else TRTCCloudDef.TRTCRoleAudience
        }
        val scene =TRTCCloudDef.TRTC_APP_SCENE_LIVE
        enableVolumeEvaluation(true, 1000)
        // A voice quality outside the three listed values starts no local audio at all.
        when(publicParams.voiceQuality){
            RTCVoiceQuality.AudioQualityDefault -> {
                trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_DEFAULT)
            }
            RTCVoiceQuality.AudioQualitySpeech -> {
                trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH)
            }
            RTCVoiceQuality.AudioQualityMusic -> {
                trtcCloud?.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_MUSIC)
            }
            else -> {
            }
        }

        // isPureAudio switches the scene from live to voice chat room; the role set above is sent
        // either way.
        trtcCloud?.enterRoom(trtcParams, if (publicParams.isPureAudio) TRTCCloudDef.TRTC_APP_SCENE_VOICECHATROOM else scene)
    }
    /**
     * Reflects the last enter or exit event, not the call itself, so it stays false between
     * enterRoom and onEnterRoom.
     */
    override val isInRoom: Boolean
        get() = pushing

    /**
     * Local capture and remote rendering stop right away; the callback runs later, from
     * onExitRoom, once the SDK confirms the exit.
     */
    override fun exitRoom(exitRoomCallback: (RTCExitRoomReason) -> Unit) {
        LogUtils2.log(logTag,"exitRoom")
        this.exitRoomCallback=exitRoomCallback
        trtcCloud?.stopAllRemoteView()
        trtcCloud?.stopLocalAudio()
        trtcCloud?.stopLocalPreview()
        trtcCloud?.exitRoom()
    }

   override val engineType: RTCEngineType
   get() =RTCEngineType.TRCT

    override val sdkVersion: String?
        get()= null

   /**
    * Reports true when there is no SDK instance or device manager.
    */
   override val isFrontCamera: Boolean
       get() = trtcCloud?.deviceManager?.isFrontCamera ?: true

    override fun muteAllRemoteAudio(mute: Boolean) {
        trtcCloud?.muteAllRemoteAudio(mute)
    }

    override fun muteLocalAudio(mute: Boolean) {
        trtcCloud?.muteLocalAudio(mute)
    }

    override fun sendSEIMessage(data: ByteArray, repeatCount: Int) {
        trtcCloud?.sendSEIMsg(data, repeatCount)
    }
    init {
        trtcCloud = TRTCCloud.sharedInstance(applicationContext)

        // Routes every local camera frame through the shared TXVideoCustomProcess as a 2D texture
        // before encoding; onExitRoom tells the same object its GL context is gone.
        trtcCloud?.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, TXVideoCustomProcess.getInstance())

        trtcCloud?.setListener(object : TRTCCloudListener() {
            override fun onCameraDidReady() {
                super.onCameraDidReady()
            }


            override fun onConnectOtherRoom(userId: String?, errCode: Int, errMsg: String?) {
                super.onConnectOtherRoom(userId, errCode, errMsg)
                LogUtils2.log(
                    logTag,
                    "onConnectOtherRoom : userId=$userId errCode=$errCode errMsg=$errMsg"
                )
                // Any non-zero errCode maps to FAIL, and the SDK message is passed on unchanged.
                connectCallback?.invoke(if (errCode==0) RTCCode.SUCCESS else RTCCode.FAIL,errMsg)
            }

            override fun onEnterRoom(result: Long) {
                super.onEnterRoom(result)
                // A positive result counts as success and a zero or negative one as failure; for
                // example, a result of 350 sets pushing and reports SUCCESS.
                if (result>0){
                    pushing=true
                    enterRoomCallback?.invoke(RTCCode.SUCCESS,"进入房间成功")
                }else{
                    pushing=false
                    enterRoomCallback?.invoke(RTCCode.FAIL,"进入房间失败")
                }
                // Cleared so a second onEnterRoom cannot call the same caller twice.
                enterRoomCallback=null
                LogUtils2.log(
                    logTag,
                    "onEnterRoom : result=$result isPushing=$pushing"
                )
            }

            override fun onError(errCode: Int, errMsg: String?, extraInfo: Bundle?) {
                super.onError(errCode, errMsg, extraInfo)
                LogUtils2.log(
                    logTag,
                    "onError : errCode=$errCode  errMsg=$errMsg  extraInfo=" + JsonUtils.toJson(
                        extraInfo
                    )
                )
                // Calling exitRoom here replaces any callback a caller stored earlier with an
                // empty one, so that caller is never told the room was left.
                if (errCode == -3301) { //此错误码时退出房间
                    exitRoom {  }
                }
            }

            override fun onExitRoom(reason: Int) {
                super.onExitRoom(reason)
                pushing=false
                LogUtils2.log(logTag,"onExitRoom : reason=$reason isPushing=" + pushing)
                RtcMessageListener.getInstance().postUiState(RtcEvent.OnExitRoom(reason))
                // Copied into a local before the field is cleared, so the reason can still be
                // delivered after the engine is torn down.
                val exitRoomCallback = exitRoomCallback
                TXVideoCustomProcess.getInstance().onGLContextDestory()
                trtcCloud?.stopAllRemoteView()
                trtcCloud?.stopLocalAudio()
                trtcCloud?.stopLocalPreview()
                // Cleared before the reason is delivered, so a later exit cannot fire a stale callback.
                this@TRTCLiveImpl.exitRoomCallback=null
                // The listener is attached only in init, so once it is detached this instance
                // receives no further SDK events; the engine is torn down before the callback runs, so
                // a room the callback enters goes through a new engine.
                trtcCloud?.setListener(null)
                RTCEngine.destroy()
                // Only 0 and 1 are told apart; every other code, for example 2, is reported as
                // ROOM_DISSOLVED.
                when(reason){
                    0 ->{
                        exitRoomCallback?.invoke(RTCExitRoomReason.SELF_EXIT)
                    }
                    1 ->{
                        exitRoomCallback?.invoke(RTCExitRoomReason.KICKED_BY_SERVER)
                    }else ->{
                        exitRoomCallback?.invoke(RTCExitRoomReason.ROOM_DISSOLVED)
                    }
                }
            }

            override  fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
                super.onFirstVideoFrame(userId, streamType, width, height)
                LogUtils2.log(
                    logTag,
                    "onFirstVideoFrame : userId=$userId streamType=$streamType width=$width height=$height"
                )
                RtcMessageListener.getInstance().postUiState(RtcEvent.FirstVideoFrame(userId,streamType,width,height))
            }

            override fun onLocalRecordComplete(errCode: Int, storagePath: String) {
                super.onLocalRecordComplete(errCode, storagePath)
                LogUtils2.log(logTag,"onLocalRecordComplete : errCode=$errCode storagePath=$storagePath")
                RtcMessageListener.getInstance().postUiState(RtcEvent.LocalRecordComplete(errCode,storagePath))
            }

            //网络质量
            override fun onNetworkQuality(
                localQuality: TRTCCloudDef.TRTCQuality?,
                remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>?) {
                super.onNetworkQuality(localQuality, remoteQuality)
                // Converts each SDK quality entry to the app's RTCQuality; a null list yields an
                // empty list rather than null.
                val remoteQuality1=ArrayList<RTCQuality>()
                remoteQuality?.forEach {
                    remoteQuality1.add(RTCQuality(it.userId, it.quality))
                }
                // A null local quality is forwarded as null, while the remote list is always
                // non-null.
                RtcMessageListener.getInstance().postUiState(RtcEvent.NetworkQuality(if (localQuality==null)null else RTCQuality(localQuality.userId,localQuality.quality), remoteQuality1))
            }

            override fun onRecvSEIMsg(userId: String, data: ByteArray) {
                super.onRecvSEIMsg(userId, data)
                RtcMessageListener.getInstance().postUiState(RtcEvent.SEIMessage(userId, data))
            }

            override fun onRemoteUserEnterRoom(userId: String) {
                super.onRemoteUserEnterRoom(userId)
                LogUtils2.log(logTag,"onRemoteUserEnterRoom : userId=$userId")
                RtcMessageListener.getInstance().postUiState(RtcEvent.RemoteUserEnterRoom(userId))
            }


            override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
                super.onRemoteUserLeaveRoom(userId, reason)
                LogUtils2.log(logTag,"onRemoteUserLeaveRoom : userId=$userId reason=$reason")
                RtcMessageListener.getInstance().postUiState(RtcEvent.RemoteUserLeaveRoom(userId,reason))
            }


            //是否有音频数据
            override fun onUserAudioAvailable(userId: String, available: Boolean) {
                super.onUserAudioAvailable(userId, available)
                LogUtils2.log(logTag,"onUserAudioAvailable : userId=$userId available=$available")
                RtcMessageListener.getInstance().postUiState(RtcEvent.UserAudioAvailable(userId,available))
            }
            //是否有视频数据
            override fun onUserVideoAvailable(userId: String, available: Boolean) {
                super.onUserVideoAvailable(userId, available)
                LogUtils2.log(logTag,"onUserVideoAvailable : userId=$userId available=$available")
                RtcMessageListener.getInstance().postUiState(RtcEvent.UserVideoAvailable(userId,available))
            }

            //刷新用户音量
            override fun onUserVoiceVolume(
                userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>?,
                totalVolume: Int
            ) {
                super.onUserVoiceVolume(userVolumes, totalVolume)
                val volumes1=ArrayList<UserSoundVolumes>()
                // A null list is sent to the UI as an empty list with totalVolume still set.
                userVolumes?.forEach { uservolume ->
                    volumes1.add(
                        UserSoundVolumes(
                            uservolume.userId,
                            uservolume.volume,
                            uservolume.vad
                        )
                    )
                }
                RtcMessageListener.getInstance().postUiState(RtcEvent.UserVoiceVolume(volumes1,totalVolume))
            }

        })
    }
    /**
     * Any view that is not a TXCloudVideoView is ignored without an error, so nothing renders for
     * that user.
     */
    override fun <CloudView> setRemoteView(userId: String, view: CloudView) {
        if (view is TXCloudVideoView) {
            trtcCloud?.startRemoteView(userId, streamType, view)
        }
    }

    /**
     * Uses the same streamType as setRemoteView, so the stop matches the stream that was started.
     */
    override fun stopRemoteView(userId: String) {
        trtcCloud?.stopRemoteView(userId, streamType)
    }

    override  fun switchCamera(frontCamera: Boolean) {
        trtcCloud?.deviceManager?.switchCamera(frontCamera)
    }
    /**
     * Frame rate (15) and portrait mode are fixed; only the resolution and its bitrates vary with
     * the argument.
     */
    override fun setVideoResolution(mRTCVideoResolution: RTCVideoResolution) {
        val tRTCVideoEncParam = TRTCCloudDef.TRTCVideoEncParam()
        when (mRTCVideoResolution) {
            RTCVideoResolution.P_1080 -> {
                tRTCVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1920_1080
            }
            RTCVideoResolution.P_720 -> {
                tRTCVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_1280_720
            }
            RTCVideoResolution.P_540 -> {
                tRTCVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_960_540
            }
            RTCVideoResolution.P_360 -> {
                tRTCVideoEncParam.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360
            }
        }
        tRTCVideoEncParam.videoFps = 15
        tRTCVideoEncParam.videoBitrate = getVideoBitrate(mRTCVideoResolution)
        // The minimum is 70% of the target, truncated; for P_1080, 3000 × 0.7 gives 2100.
        tRTCVideoEncParam.minVideoBitrate = (tRTCVideoEncParam.videoBitrate * 0.7).toInt()
        tRTCVideoEncParam.videoResolutionMode =
            TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_PORTRAIT
        trtcCloud?.setVideoEncoderParam(tRTCVideoEncParam)
    }


    /**
     * As in setRemoteView, only a TXCloudVideoView starts the preview; frontCamera picks the
     * camera it opens with.
     */
    override fun <CloudView> setLocalView(frontCamera: Boolean, view: CloudView) {
        if (view is TXCloudVideoView) {
            trtcCloud?.startLocalPreview(frontCamera, view)
        }

    }

}
