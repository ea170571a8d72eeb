/*
 * Turns real-time room events into UI states and ties a PK session's room connection to a
 * lifecycle. Factory.attach fetches the ViewModel from a store owner and registers it as a
 * lifecycle observer. The init block collects the RTC message flow and writes UserEvent values to
 * mutableState. On ON_CREATE it listens on the application-scoped event bus for requests to
 * connect to another room, and on ON_DESTROY it leaves the RTC room. stopRemoteView also sends the
 * close request through requestClosePkLost.
 */
package com.lorvedor.evlivemodule.manager

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import com.lorvedor.evlivemodule.http.api.PkHeartbeatApi
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.app_base.BaseApplication
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.liteav.kernel.RoomKernelManager
import com.obtavo.liteav.msg.ConnectOtherRoomMsgBean
import com.obtavo.liteav.rtc.engine.RTCEngine
import com.obtavo.liteav.rtc.engine.RtcEvent
import com.obtavo.liteav.rtc.engine.RtcMessageListener
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.tencent.rtmp.ui.TXCloudVideoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PkLogicManager : BaseViewModel(), LifecycleEventObserver {
    var remoteId: String? = null

    /**
     * Holds the last user seen in a video event that did not emit. An event emits only when it
     * repeats this user with available video.
     */
    private var peerUserId: String? = null

    init {
        // Collection runs in viewModelScope, so it ends when the ViewModel is cleared, not when
        // the observed lifecycle is destroyed.
        viewModelScope.launch {
            RtcMessageListener.getInstance().messageFlow.collect {
                when (it) {
                    is RtcEvent.UserVideoAvailable -> {
                        // Emit only when the remembered peer's video becomes available; otherwise remember this user
                        if (it.available && peerUserId == it.userId) {
                            // Example: A becomes available while peerUserId is null, so peerUserId
                            // becomes A and nothing is emitted. A second available event for A
                            // then emits UserVideoAvailable(A). An unavailable event for B sets
                            // peerUserId to B.
                            peerUserId?.let { it1 ->
                                mutableState.value = ApiState.Loading
                                mutableState.value = UserEvent.UserVideoAvailable(it1)
                            }
                        } else {
                            peerUserId = it.userId
                        }
                    }
                    is RtcEvent.RemoteUserEnterRoom -> {
                        // Each event is written right after ApiState.Loading, so two identical
                        // events in a row still have a different value between them.
                        mutableState.value = ApiState.Loading
                        mutableState.value = UserEvent.UserEnter(it.userId)
                    }
                    is RtcEvent.RemoteUserLeaveRoom -> {
                        mutableState.value = ApiState.Loading
                        mutableState.value = UserEvent.UserLeave(it.userId)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                FlowEventBusApplicationScopeViewModelProvider.instance.get(EventBusCore::class.java)
                    .observeEvent(source, VoiceRoomPrtMsgEvent::class.java.name, Lifecycle.State.DESTROYED, Dispatchers.Main.immediate, false) { event: VoiceRoomPrtMsgEvent ->
                        if (event.data.connect_other_room != null && event.data.connect_other_room.toString().isNotEmpty()) {
                            // Only messages with a non-null, non-empty connect_other_room reach
                            // here. If the bean or any of its fields is null, an empty string is
                            // passed in its place.
                            val connectOtherRoomMsgBean = JsonUtils.fromJson<ConnectOtherRoomMsgBean>(event.data.connect_other_room.toString(),
                                ConnectOtherRoomMsgBean::class.java
                            )
                            LogUtils2.i(
                                TAG,
                                "connect_other_room= ${JsonUtils.toJson(connectOtherRoomMsgBean)}"
                            )
                            RoomKernelManager.getInstance().kernelConnectOtherRoom(
                                connectOtherRoomMsgBean?.fromRoomId ?: "",
                                connectOtherRoomMsgBean?.roomId ?: "",
                                connectOtherRoomMsgBean?.userId ?: ""
                            )
                        }
                    }
            }
            // Start, resume and pause only write debug logs.
            Lifecycle.Event.ON_START -> {
                LogUtils2.d(TAG, "BaseStudioManager onResume()")
            }
            Lifecycle.Event.ON_RESUME -> {
                LogUtils2.d(TAG, "BaseStudioManager onResume()")
            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.d(TAG, "BaseLiveManager onPause()")
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Leaving the room ends the RTC session when the owning lifecycle is destroyed.
                // The exit callback is empty.
                RTCEngine.getOrCreateInstance(BaseApplication.instance).exitRoom { }
            }
            else -> {

            }
        }
    }

    companion object Factory {
        private const val TAG = "PkLogicManager"

        fun attach(lifecycle: Lifecycle, viewModelStoreOwner: ViewModelStoreOwner): PkLogicManager {
            // ViewModelProvider returns the same instance for the same store owner, so repeated
            // calls share one manager and its peer state.
            val viewModel = ViewModelProvider(viewModelStoreOwner).get(PkLogicManager::class.java)
            // A LifecycleRegistry replays events up to its current state to a new observer, so
            // ON_CREATE still runs if attach is called after the owner was created.
            lifecycle.addObserver(viewModel)
            return viewModel
        }
    }


    fun startRemoteView(userId: String, mTXCloudRemoteView: TXCloudVideoView) {
        // Renders userId's remote video into the given view through the process-wide engine
        // instance.
        RTCEngine.getOrCreateInstance(BaseApplication.instance).setRemoteView(
            userId, mTXCloudRemoteView
        )
    }

    fun stopRemoteView(userId: String) {
        // The remote view is stopped before the close request. The request's result is ignored
        // here.
        RTCEngine.getOrCreateInstance(BaseApplication.instance).stopRemoteView(userId)
        requestClosePkLost {

        }
    }

    private fun requestClosePkLost(listener : ((Boolean) -> Unit)?) {
        // The request runs on the IO scheduler and its result arrives on the main thread. The
        // listener gets true only when the response reports success, and false on failure or
        // error. Completion alone does nothing.
        PkHeartbeatApi
            .closePkLost()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    listener?.invoke(false)
                },
                onComplete = {
                },
                onNext = { res ->
                    if (res.isSuccess) {
                        listener?.invoke(true)
                    }else{
                        listener?.invoke(false)
                    }
                }
            )
    }
}
