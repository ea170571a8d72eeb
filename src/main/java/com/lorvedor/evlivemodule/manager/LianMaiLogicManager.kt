/*
 * Runs the mic-link (lianmai) side of a live room as a single application-scoped ViewModel. The
 * init block listens to two streams. The voice-room event bus supplies seat requests, and their
 * room id is published as RoomIdState. The RTC message flow supplies video-availability and exit
 * events, which become LianMaiConnected, stopRemoteVideo or updateLianMaiState(false). enterRoom
 * sets roomId, which later states carry, and isLianMaiIng changes only through updateLianMaiState.
 * All results reach observers through mutableState, inherited from BaseViewModel.
 */
package com.lorvedor.evlivemodule.manager

import androidx.lifecycle.viewModelScope
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.ApplicationScopeViewModelProvider
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.obtavo.liteav.kernel.RoomKernelManager
import com.obtavo.liteav.msg.MediaKernelPrtMsgBean
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import com.tencent.rtmp.ui.TXCloudVideoView
import kotlinx.coroutines.launch

class LianMaiLogicManager : BaseViewModel() {

    /**
     * Null until enterRoom runs; it is then copied into every LianMaiStatus and LianMaiConnected,
     * including ones emitted before entry succeeds.
     */
    private var roomId: String? = null; // 演播间ID

    /**
     * Written only by updateLianMaiState and read through isLianMaiIng(); starts false.
     */
    private var isLianMaiIng = false

    init {
        viewModelScope.launch {
            FlowEventBusApplicationScopeViewModelProvider.get(EventBusCore::class.java)
                .observeEvent<VoiceRoomPrtMsgEvent>(VoiceRoomPrtMsgEvent::class.java.name, false) { event ->
                    event.data.request_remote_user_on_seat?.let {
                        // An empty payload is skipped without parsing.
                        if (it.toString().isNotEmpty()) {
                            // A null parse result or a missing roomId ends the chain, so no state
                            // is emitted for that event.
                            JsonUtils.fromJson(
                                it.toString(),
                                MediaKernelPrtMsgBean::class.java
                            )?.let {
                                it.roomId?.let {
                                    mutableState.value = LianMaiState.RoomIdState(it)
                                }
                            }
                        }
                    };
                }
        }

        viewModelScope.launch {
            RtcMessageListener.getInstance().messageFlow
                .collect { value ->
                    if (value is RtcEvent.UserVideoAvailable) {
                        LogUtils2.debug(
                            "LianMaiLogicManager",
                            "available=" + value.available + "  userId=" + value.userId
                        );
                        // The flag decides whether the remote user is shown as connected or has
                        // their remote view stopped through stopRemoteVideo.
                        if (value.available) {
                            // Idle is written first, and then a new LianMaiConnected instance with
                            // the remote userId and the current roomId.
                            mutableState.value = ApiState.Idle
                            mutableState.value =
                                LianMaiState.LianMaiConnected(
                                    value.userId,
                                    roomId
                                );
                        } else {
                            stopRemoteVideo(value.userId)
                        }
                    } else if (value is RtcEvent.OnExitRoom) {
                        //用户退出房间，更新状态
                        updateLianMaiState(false);
                    }
                }
        }
    }

    /**
     * The flag is inverted for the engine: isEnabled true calls muteLocalAudio(false).
     */
    fun setMicEnabled(isEnabled: Boolean) {
        RTCEngine.getOrCreateInstance(BaseApplication.getAppContext())
            .muteLocalAudio(!isEnabled);
    }

    //进入演播间
    fun enterRoom(
        roomId: String,
        enterRoomSDKSuc: ((sdkAppID: Int, userID: String) -> Unit)? = null,
        enterRoomSuc: (() -> Unit)? = null,
        enterRoomErr: (() -> Unit)? = null,
        enterRoomIM: () -> Unit = {}
    ) {
        // Stored before kernelEnterRoom is called, so the id stays set even if entry then fails.
        this.roomId = roomId
        // The two error values from the kernel are dropped, so enterRoomErr gets no arguments;
        // null fills the third slot.
        RoomKernelManager.get()
            .kernelEnterRoom(roomId, { _, _ -> enterRoomErr?.invoke() }, null, enterRoomSuc, enterRoomIM)
    }

    //退出演播间
    fun exitRoom() {
        // Leaves the room. isLianMaiIng becomes false when the engine invokes the callback.
        RTCEngine.getOrCreateInstance(BaseApplication.getAppContext())
            .exitRoom { updateLianMaiState(false) }
    }

    //获取是否连麦中
    fun isLianMaiIng(): Boolean {
        return isLianMaiIng
    }

    //开启远端拉流渲染
    fun playRemoteVideo(userId: String, mTXCloudRemoteView: TXCloudVideoView) {
        // Runs stopRemoteVideo for the same user first, so the old remote view is always stopped
        // before the view is attached.
        stopRemoteVideo(userId)
        RTCEngine.getOrCreateInstance(BaseApplication.getAppContext())
            .setRemoteView(userId, mTXCloudRemoteView)
    }

    //断开当前连麦
    fun stopRemoteVideo(userId: String) {
        RTCEngine.getOrCreateInstance(BaseApplication.getAppContext())
            .stopRemoteView(userId);
    }

    //更新连麦状态
    fun updateLianMaiState(isLianMaiIng: Boolean) {
        // Every path that ends a link, whether the OnExitRoom event or the exitRoom callback,
        // passes false here.
        this.isLianMaiIng = isLianMaiIng
        // Same two-step write as for LianMaiConnected: Idle, then a fresh status carrying the flag
        // and roomId.
        mutableState.value = ApiState.Idle
        mutableState.value =
            LianMaiState.LianMaiStatus(isLianMaiIng = isLianMaiIng, roomId = roomId)
    }

    companion object {
        /**
         * Returns the application-scoped instance, so every caller shares one roomId and
         * isLianMaiIng.
         */
        fun get(): LianMaiLogicManager =
            ApplicationScopeViewModelProvider.get(LianMaiLogicManager::class.java)
    }

    /**
     * The states subclass ApiState so they can share mutableState with Idle; they are plain
     * classes, so each emission is a new object.
     */
    sealed class LianMaiState : ApiState() {
        class LianMaiStatus(val isLianMaiIng: Boolean, val roomId: String?) : LianMaiState()
        class RoomIdState(val roomId: String?) : LianMaiState()
        class LianMaiConnected(val userId: String?, val roomId: String?) : LianMaiState()
    }

}
