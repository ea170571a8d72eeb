/*
 * Runs an anchor's live session on top of PusherRTCManager. startLive and switchLive first ask
 * liveModel for a session; createLiving then opens a video room through RoomKernelManager, sets
 * the resolution and passes vid, ip and port to the caller. onStreamStarted must run once pushing
 * works, because it stores the streamerParams that stopLive and getStreamKey read. stopLive resets
 * the status, exits the RTC room, stops heartbeats and calls onDestroy. Camera, torch, audio and
 * mic-link calls go to the shared RTCEngine instance or to micModel.
 */
package com.lorvedor.evlivemodule.manager

import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.HeartbeatsManager
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.pusher.view.PusherPreviewView
import com.obtavo.app_base.BaseApplication
import com.obtavo.liteav.kernel.KernelScene
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.kernel.RoomKernelManager
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RTCVideoResolution
import live.sdk.client.EVLiveClient

class PusherManager(
    applicationContext: Context,
    storeOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : PusherRTCManager(applicationContext, storeOwner, lifecycleOwner), LifecycleObserver {

    /**
     * Holds the last value accepted by setTorchEnabled and starts as false.
     */
    var torchEnabled: Boolean = false
        private set

    companion object

    /**
     * Returns at once for a null or empty vid, so the listener is never called in that case. In
     * switchLive this happens when vid was not yet set. The create call gets P_1080 only when the
     * quality level is 3 and null otherwise.
     */
    private fun createLiving(
        vid: String?,
        role: LivePermission,
        ip: String?,
        port: String?,
        listener: (String?, String?, String?) -> Unit
    ) {
        if (vid.isNullOrEmpty()) return
        RoomKernelManager.get().kernelCreateRoom(
            vid,
            role,
            KernelScene.VIDEO,
            // 画质等级为 3 时使用 1080P
            if (EVLiveClient.getVideoQuality() == 3) RTCVideoResolution.P_1080 else null,
            { _, message -> ToastUtil.show(BaseApplication.getContext(), message ?: "") },
            {
                // Binds the engine's local view to previewView, which is still null if
                // startPreview has not been called yet.
                RTCEngine.getOrCreateInstance(BaseApplication.getContext()).setLocalView(
                    true,
                    previewView?.getTXCloudVideoView()
                )
            },
            {
                // Quality 3 gives P_1080; any other level, such as 2, gives P_720. This differs
                // from the create argument, which is null for levels other than 3.
                val resolution = if (EVLiveClient.getVideoQuality() == 3)
                    RTCVideoResolution.P_1080
                else
                    RTCVideoResolution.P_720
                setVideoResolution(resolution)
                // The listener gets the same vid, ip and port that were passed in, and only after
                // the resolution has been applied.
                listener.invoke(vid, ip, port)
            })
    }

    /**
     * Does nothing when micModel is null, and then neither callback runs. stopMic behaves the same
     * way.
     */
    fun startMic(vid: String, function: (() ->Unit) ?= null, function1: ((String) -> Unit) ?= null) {
        micModel?.MultiPeopleToOpenLinkMic(vid, function, function1)
    }

    fun stopMic(vid: String,  function: (() ->Unit) ?= null, function1: ((String) -> Unit) ?= null) {
        micModel?.MultiPeopleToCloseLinkMic(vid, function, function1)
    }

    fun startPreview(view: PusherPreviewView?) {
        // Stored so that createLiving's callback can bind the same view again once the room
        // exists.
        previewView = view
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).setLocalView(
            true,
            view?.getTXCloudVideoView()
        )
    }

    fun setAudioMuted(muted: Boolean) {
        // Sets the mute on both EVLiveClient and the engine so the two stay matched.
        EVLiveClient.setMuted(muted)
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).muteLocalAudio(muted)
    }

    fun setVideoResolution(mRTCVideoResolution: RTCVideoResolution) {
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).setVideoResolution(mRTCVideoResolution)
    }

    fun startLive(
        businessId: String?,
        vid: String,
        title: String,
        livePermission: LivePermission,
        price: String,
        scheduleDuration: String?,
        scheduleType: String?,
        previewScreenShot: Boolean,
        previewModify: Boolean,
        successListener: (String?, String?, String?) -> Unit,
        failListener: (String) -> Unit,
        errorListener : (Throwable) -> Unit
    ) {
        // On success, hcsIp and hcsPort go into createLiving. On failure, failListener,
        // errorListener, both or neither run, depending on which of s and r is non-null.
        liveModel.startLive(businessId, vid, title, price, livePermission, scheduleDuration, scheduleType,
            previewScreenShot, previewModify, { startLiveEntity ->
            createLiving(vid, livePermission, startLiveEntity.hcsIp, startLiveEntity.hcsPort, successListener)
        }, { s, r ->
            if (s != null) failListener.invoke(s)
            if (r != null) errorListener.invoke(r)
        })
    }

    /**
     * 推流成功后设置直播状态并开始心跳
     */
    fun onStreamStarted(streamerParams: StreamerParams) {
        // Must be set before stopLive or getStreamKey are used; both read it.
        this.streamerParams = streamerParams
        val vid = streamerParams.vid
        registerMessageMonitor()
        LivingStatusManager.get(storeOwner).status = PusherStat.LIVE
        HeartbeatsManager.startLiveHeartbeats(vid)
        getListener()?.onLiveStarted(vid)
    }

    fun stopLive(stopLiveSuccessListener: (AnchorLiveStopEntity) -> Unit, stopLiveFailListener: () -> Unit) {
        // Before onStreamStarted has run, this returns without calling either listener.
        val streamParams = streamerParams ?: return
        liveModel.stopLive(streamParams.vid, {
            LivingStatusManager.get(storeOwner).status = PusherStat.NONE
            getListener()?.onLiveStopped(streamParams.vid)
            RTCEngine.getOrCreateInstance(BaseApplication.getContext()).exitRoom { }
            HeartbeatsManager.stopAllHeartbeats()
            stopLiveSuccessListener.invoke(it)
            // Runs last, after both listeners have been told the live stopped.
            onDestroy()
        }, { stopLiveFailListener.invoke() })
    }

    fun toggleCamera() {
        // Asks for the opposite of the current camera: if isFrontCamera is true, this passes
        // false.
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).switchCamera(
            !RTCEngine.getOrCreateInstance(
                BaseApplication.getContext()
            ).isFrontCamera
        )
    }

    //切换直播
    fun switchLive(
        title: String,
        livePermission: LivePermission,
        scheduleDuration: String?,
        scheduleType: String?,
        businessId: String?,
        previewScreenShot: Boolean,
        previewModify: Boolean,
        prepareLiveListener: (String?, String?, String?) -> Unit,
        switchLiveSuccessListener: (String) -> Unit,
        switchLiveFailListener: (Throwable) -> Unit
    ) {
        // Falls back to an empty key when no stream has been started.
        val streamKey = getStreamKey() ?: ""
        var vid: String? = null
        var ip: String? = null
        var port: String? = null
        // Only the EVLiveClient flag is cleared here; the engine's local audio mute is left as it
        // was.
        EVLiveClient.setMuted(false)
        // vid is captured by the prepare callback and read by the start callback, so the call to
        // createLiving needs the prepare callback to have run first.
        liveModel.switchLive(streamKey, title, livePermission, scheduleDuration, scheduleType, businessId,
            previewScreenShot, previewModify,
            { prepareLiveEntity ->
                vid = prepareLiveEntity.vid
            }, { startLiveEntity ->
                ip = startLiveEntity.hcsIp
                port = startLiveEntity.hcsPort
                createLiving(vid, livePermission, ip, port, prepareLiveListener)
            }, { s, e ->
                if (s != null) switchLiveSuccessListener.invoke(s)
                if (e != null) switchLiveFailListener.invoke(e)
            })
    }

    /**
     * 开关闪光灯，设置成功后记录状态
     *
     * @param enabled true:打开; false:关闭
     * @return 是否设置成功
     */
    fun setTorchEnabled(enabled: Boolean): Boolean {
        val result =
            RTCEngine.getOrCreateInstance(BaseApplication.getContext()).enableCameraTorch(enabled)
        // torchEnabled only changes when the engine reports success. On failure it keeps its
        // previous value.
        if (result) torchEnabled = enabled
        return result
    }

    /** Mutes or unmutes the PK opponent's sound. */
    fun muteRemote(mute: Boolean, onDone: () -> Unit) {
        // onDone runs right after this call returns and does not wait for any engine callback.
        RTCEngine.getOrCreateInstance(BaseApplication.getContext()).muteAllRemoteAudio(mute)
        onDone()
    }

    /** The PK opponent left the room: the PK ends and the anchor is back to a plain live. */
    fun onPkUserLeave() {
        // Ends the PK before the PK state is reset.
        endCurrentPK()
        resetPkState()
    }

    override fun getStreamKey(): String? = streamerParams?.vid
    override val clientRole: ClientRole = ClientRole.ANCHOR

    @EVLiveStudioReceiveCustomMessage
    override fun onEVLiveStudioReceiveCustomMessage(json: String) {
        super.onEVLiveStudioReceiveCustomMessage(json)
    }


}
