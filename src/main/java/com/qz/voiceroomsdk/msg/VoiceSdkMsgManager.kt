package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.util.JsonUtils
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

/** A seat's sound: the users, who changed it, whether they have audio now. */
class VoiceRoomMsgModelMute(val userIds: List<String> = emptyList(), val operateUserId: String?, val hasAudio: Boolean)

/** The host's control of the mic: the users, whether their audio is enabled, who changed it. */
class VoiceRoomMsgModelControlWheat(val userIds: List<String>?, val enableAudio: Boolean, val operateUserId: String?)

/** The voice room's kernel-topic events. */
sealed class VoiceSdkMsgState : ApiState() {
    /** A seat request from the IM; each one a new state, so that a repeated request reaches the room too. */
    class OnSeat : VoiceSdkMsgState()
    data class RoomInDown(val data: VoiceRoomMsgModelRoomInDown) : VoiceSdkMsgState()
    object RoomDissolve : VoiceSdkMsgState()
    data class MuteState(val data: VoiceRoomMsgModelMute) : VoiceSdkMsgState()
    data class ChangeSeat(val data: VoiceRoomMsgModelChangeSeat?) : VoiceSdkMsgState()
    data class ControlWheat(val data: VoiceRoomMsgModelControlWheat?) : VoiceSdkMsgState()
}

/**
 * The voice room's "ROOM-KERNEL-" topic (1007 a user took a seat, 1009 changed seat, 1000 the room was
 * dissolved, 1010 seat sound, 1012 mic control) and the IM's seat requests, as VoiceSdkMsgState.
 */
class VoiceSdkMsgManager : BaseViewModel(), LifecycleEventObserver {
    private var roomTopic: String? = null

    fun bindRoom(owner: LifecycleOwner, roomId: String) {
        roomTopic = "ROOM-KERNEL-$roomId"
        owner.observeTopic(roomTopic!!) {
            val msg = JsonUtils.fromJson(it.mPublishEvent?.data?.let { d -> String(d) }, VoiceRoomMsgBean::class.java)
            val data = JsonUtils.fromJson(msg?.data, VoiceRoomMsgBeanData::class.java) ?: return@observeTopic
            val model = JsonUtils.toJson(data.model)
            mutableState.value = when (data.type) {
                1007 -> VoiceSdkMsgState.RoomInDown(JsonUtils.fromJson(model, VoiceRoomMsgModelRoomInDown::class.java) ?: return@observeTopic)
                1009 -> VoiceSdkMsgState.ChangeSeat(JsonUtils.fromJson(model, VoiceRoomMsgModelChangeSeat::class.java))
                1000 -> VoiceSdkMsgState.RoomDissolve
                1010 -> VoiceSdkMsgState.MuteState(JsonUtils.fromJson(model, VoiceRoomMsgModelMute::class.java) ?: return@observeTopic)
                1012 -> VoiceSdkMsgState.ControlWheat(JsonUtils.fromJson(model, VoiceRoomMsgModelControlWheat::class.java))
                else -> return@observeTopic
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(EventBusCore::class.java)
                .observeEvent<VoiceRoomPrtMsgEvent>(source, VoiceRoomPrtMsgEvent::class.java.name, Lifecycle.State.DESTROYED,
                    Dispatchers.Main.immediate, false) {
                    if (it.data.request_remote_user_on_seat != null) mutableState.value = VoiceSdkMsgState.OnSeat()
                }
            Lifecycle.Event.ON_DESTROY -> roomTopic?.let { MsgSocketClient.instance.unsubscribe(it) }
            else -> {}
        }
    }
}
