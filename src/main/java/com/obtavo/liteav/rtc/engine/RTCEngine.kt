package com.obtavo.liteav.rtc.engine

import android.content.Context
import com.obtavo.liteav.rtc.trtc.TRTCLiveImpl
import com.tencent.trtc.TRTCCloud

/**
 * 描述: 注意用户大部分都是UserId代替
 * **/
abstract class RTCEngine {

    /**
     * Holds at most one engine; asking for another type tears the current one down first.
     */
    companion object {
        private var instance: RTCEngine? = null
        fun getOrCreateInstance(
            applicationContext: Context,
            mRTCEngineType: RTCEngineType = RTCEngineType.TRCT
        ): RTCEngine {
            if (null != instance) {
                // Another type was requested: the room is left with a no-op callback before
                // teardown, then the stored engine is dropped.
                if (mRTCEngineType != instance?.engineType) {
                    instance?.exitRoom {

                    }
                    destroy()
                }
            }
            // Creates only when nothing is stored, so repeated calls with the same type get the
            // same engine.
            if (null == instance) {
                when (mRTCEngineType) {
                    RTCEngineType.TRCT -> instance = TRTCLiveImpl(applicationContext)
                    RTCEngineType.AGORA_RTC -> {

                    }
                }
            }
            // Never returns null; when nothing is stored, a new TRTCLiveImpl is returned without
            // being kept.
            return if (null != instance) {
                instance!!
            } else {
                TRTCLiveImpl(applicationContext)
            }
        }

        /**
         * Releases the shared TRTCCloud and clears the reference, so the next getOrCreateInstance
         * builds a fresh engine.
         */
        fun destroy() {
            TRTCCloud.destroySharedInstance()
            instance = null
        }
    }

    abstract val engineType: RTCEngineType

    abstract val sdkVersion: String?

    /**
     * @return 是否为前置摄像头
     */
    abstract val isFrontCamera: Boolean

    /**
     * 停止显示远端用户的画面
     *
     * @param userId          远端用户的 userId
     */
    abstract fun stopRemoteView(userId: String)

    /**
     * 开启本地渲染
     * @param enableMirrorForLocalVideo 是否开启镜像
     * @param view 承载预览画面的 view 控件
     */
    abstract fun <CloudView> setLocalView(enableMirrorForLocalVideo: Boolean, view: CloudView)

    /**
     * 显示远端用户的画面
     *
     * @param userId    指定远端用户的 userId
     * @param view       承载视频画面的空间
     */
    abstract fun <CloudView> setRemoteView(userId: String, view: CloudView)


    /**
     * 静音本地的音频
     *
     * @param mute true:静音;false:非静音
     */
    abstract fun muteLocalAudio(mute: Boolean)

    /**
     * 切换前后摄像头
     *
     * @param frontCamera 是否使用前置摄像头
     */
    abstract fun switchCamera(frontCamera: Boolean)

    /**
     * setVideoResolution 设置视频分辨率
     */
    abstract fun setVideoResolution(resolution: RTCVideoResolution)

    /**
     * 设置是否开启闪光灯
     * @param enable 是否开启
     */
    abstract fun enableCameraTorch(enable: Boolean): Boolean


    /**
     * 暂停/恢复发布本地的视频流
     */
    abstract fun muteLocalVideo(mute: Boolean)


    /**
     * 暂停/恢复订阅远端的音频流
     */
    abstract fun muteAllRemoteAudio(mute: Boolean)


    /**
     * @return 是否加入过房间
     */
    abstract val isInRoom: Boolean

    fun isPushing() = isInRoom

    /**
     *  跨房间连麦
     * @param roomId 对方房间 ID
     * @param userId 对方用户 ID
     * @param callback 结果回调（状态码，信息）
     */
    abstract fun connectOtherRoom(
        roomId: String,
        userId: String,
        callback: (code: RTCCode, msg: String?) -> Unit
    )

    /**
     * 进入房间
     * @param roomId 房间 ID
     * @param info 初始化信息（含角色：主播，观众）
     * @param callback 结果回调
     */
    abstract fun enterRoom(
        roomId: String,
        info: EngineInitInfo,
        callback: (code: RTCCode, msg: String) -> Unit
    )


    abstract fun sendSEIMessage(data: ByteArray, repeatCount: Int)

    /**
     * 断开跨房间连麦
     */
    abstract fun disconnectOtherRoom()


    /**
     * 离开房间，并设置退出房间监听
     * @param onExitRoom 退出房间回调
     */
    abstract fun exitRoom(onExitRoom: (roomReason: RTCExitRoomReason) -> Unit)

}
