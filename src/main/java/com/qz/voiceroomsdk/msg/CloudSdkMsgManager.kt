/*
 * Turns voice-room messages from two sources into RoomStateEvent values on the inherited
 * mutableState. observeRoomMessages subscribes a lifecycle owner to a room topic on the message
 * socket. Each payload is decoded to text, logged, parsed as VoiceRoomMsgBean and passed to
 * handleMessage, which dispatches on the type code. As a LifecycleEventObserver, ON_CREATE also
 * listens on the application-scope event bus for seat requests carried by VoiceRoomPrtMsgEvent.
 * ON_DESTROY unsubscribes from the topic stored by observeRoomMessages.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomPrtMsgEvent
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

/**
 * Cloudsdk后台消息接收中心
 */
class CloudSdkMsgManager : BaseViewModel(), LifecycleEventObserver {

    /**
     * Written only by observeRoomMessages and read at ON_DESTROY; a second call overwrites it, so
     * ON_DESTROY unsubscribes only the latest topic.
     */
    private var roomTopic:String? = null

    fun observeRoomMessages(lifecycleOwner: LifecycleOwner,roomId: String){
        // For roomId "42" the topic is "ROOM-KERNEL-42".
        roomTopic = "ROOM-KERNEL-${roomId}"
        lifecycleOwner.observeTopic(roomTopic!!) {
            val data = it.mPublishEvent?.data
            // msgStr stays null when the event or its data is missing, and the string template
            // then logs the text "null"; the bytes are decoded as UTF-8.
            val msgStr = data?.let {
                String(it)
            }
            LogUtils2.log("CloudSdkMsgManager", "$msgStr")
            handleMessage(JsonUtils.fromJson(msgStr,VoiceRoomMsgBean::class.java))
        }
    }

    /**
     * The parse has two stages. msg.data is a JSON string parsed into VoiceRoomMsgBeanData. Its
     * model is serialized again with toJson and parsed into the class the type code selects,
     * because the model's shape depends on the type. Type codes other than the five listed are
     * ignored.
     */
    private fun handleMessage(msg: VoiceRoomMsgBean?){
        val data = JsonUtils.fromJson(msg?.data,VoiceRoomMsgBeanData::class.java)
        data?.also {
            when(it.type){
                // The ?.also here, and for 1008 and 1000, publishes only a non-null parse result.
                1007 -> JsonUtils.fromJson(JsonUtils.toJson(it.model), VoiceRoomMsgModelRoomInDown::class.java)?.also {
                    mutableState.value = RoomStateEvent.RoomIn(data = it)
                }
                1008 -> JsonUtils.fromJson(JsonUtils.toJson(it.model), VoiceRoomMsgModelRoomOutDown::class.java)?.also {
                    mutableState.value = RoomStateEvent.RoomOut(data = it)
                }
                1009 -> JsonUtils.fromJson(JsonUtils.toJson(it.model), VoiceRoomMsgModelChangeSeat::class.java).also {
                    mutableState.value = RoomStateEvent.ChangeSeat(it)
                }
                1000-> JsonUtils.fromJson(JsonUtils.toJson(it.model), VoiceRoomMsgModelDissolve::class.java)?.also {
                    mutableState.value = RoomStateEvent.Dissolve(it)
                }
                1011->{
                    val model = JsonUtils.fromJson(JsonUtils.toJson(it.model), RoomSoundChange::class.java)
                    mutableState.value = RoomStateEvent.SoundChange(model)
                }
            }
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        // Every Lifecycle.Event is matched. Only ON_CREATE and ON_DESTROY act; ON_START and
        // ON_PAUSE just log.
        when(event){
            Lifecycle.Event.ON_CREATE -> {
                LogUtils2.log("CloudSdkMsgManager", "ON_CREATE")
                // Registered on ON_CREATE with source, Lifecycle.State.DESTROYED and
                // Dispatchers.Main.immediate, so the callback and its write to mutableState run on
                // the main thread.
                FlowEventBusApplicationScopeViewModelProvider.getApplicationScopeViewModel(
                    EventBusCore::class.java
                ).observeEvent<VoiceRoomPrtMsgEvent>(source,VoiceRoomPrtMsgEvent::class.java.name,
                    Lifecycle.State.DESTROYED,Dispatchers.Main.immediate,false){
                    // Other messages of the event (invitations, cross-room requests) are not seat requests.
                    if (it.data.request_remote_user_on_seat == null) return@observeEvent
                    // The field is turned into text by a string template before parsing, so
                    // fromJson receives its toString() output whatever its type.
                    JsonUtils.fromJson(
                         "${it.data.request_remote_user_on_seat}",VoiceONSeatMsgBean::class.java
                    ).also {
                        mutableState.value = RoomStateEvent.RequestOnSeat(it)
                    }
                }
            }
            Lifecycle.Event.ON_START -> {
                LogUtils2.log("CloudSdkMsgManager", "ON_START")
            }
            Lifecycle.Event.ON_RESUME -> {

            }
            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.log("CloudSdkMsgManager", "ON_PAUSE")
            }
            Lifecycle.Event.ON_STOP -> {

            }
            Lifecycle.Event.ON_DESTROY -> {
                // Only the socket topic is released here; the event-bus listener is not touched
                // and was given source at registration.
                MsgSocketClient.instance.unsubscribe(roomTopic)
            }
            Lifecycle.Event.ON_ANY -> {

            }
        }
    }
}
