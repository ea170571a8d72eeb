package com.obtavo.liteav.rtc.engine

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/**
 * 描述:  RTCEvent事件
 *
 **/
sealed class RtcEvent : ApiState() {

    // 远端用户进入房间
    data class RemoteUserEnterRoom(val userId: String) : RtcEvent()

    // 远端用户离开房间
    data class RemoteUserLeaveRoom(val userId: String, private val reason: Int) : RtcEvent()

    // 首帧视频帧渲染
    data class FirstVideoFrame(
        private val userId: String?,
        private val streamType: Int,
        private val width: Int,
        private val height: Int
    ) : RtcEvent()

    // 网络质量
    data class NetworkQuality(
        val localQuality: RTCQuality?,
        private val remoteQuality: ArrayList<RTCQuality>
    ) : RtcEvent()

    // 本地录制完成
    data class LocalRecordComplete(private val errCode: Int, val storagePath: String) :
        RtcEvent() {

    }

    // 退出房间
    data class OnExitRoom(private val reason: Int) : RtcEvent()

    // 远端用户主动推, 停止推视频数据
    data class UserVideoAvailable(val userId: String, val available: Boolean) :
        RtcEvent()

    // 远端用户主动推, 停止推音频数据
    data class UserAudioAvailable(private val userId: String, private val available: Boolean) :
        RtcEvent()

    // 获取主播的音量大小
    data class UserVoiceVolume(
        val mUserSoundVolumes: ArrayList<UserSoundVolumes>,
        private val totalVolume: Int
    ) : RtcEvent() {

    }

    // SEI 消息
    data class SEIMessage(val userId: String, val message: ByteArray) : RtcEvent()
}
