/*
 * Turns room messages from two sources into AVKernelMsgEvent values written to mutableState. JSON
 * pushed on the room topic goes through the topic handler to handleKernelMsg, which picks a model
 * class by type. VoiceRoomPrtMsgEvent from the application event bus yields the on-seat and
 * cross-room events. The bus listener is set up on ON_CREATE, and observe must run before
 * ON_DESTROY so that topic holds the name to unsubscribe.
 */
package com.obtavo.liteav.msg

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
import qjly.msgservice.MessageCenterData
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

class AVKernelMsgManager : BaseViewModel(), LifecycleEventObserver {

    /**
     * Set by observe and read on ON_DESTROY; a second observe call overwrites it, so only the
     * latest topic is unsubscribed.
     */
    private var topic: String? = null

    companion object


    /**
     * Parses the envelope's data into MediaKernelMsgBeanData and emits one event chosen by its
     * type; types other than 1000, 1005, 1007 and 1009 are dropped with no state change.
     */
    private fun handleKernelMsg(bean: MediaKernelMsgBean?) {
        val data =
            JsonUtils.fromJson(bean?.data, MediaKernelMsgBeanData::class.java) ?: return
        // model is typed Any, so each branch turns it back into JSON and parses that into the
        // concrete class; for 1000, 1005 and 1007 a null parse result returns early and leaves
        // mutableState unchanged.
        when (data.type) {
            //房间解散
            1000 -> mutableState.value =
                AVKernelMsgEvent.AVKernelVoiceSdkRoomDissolve(
                    data = JsonUtils.fromJson(
                        data = JsonUtils.toJson(data = data.model),
                        clazz = MediaKernelMsgModelDissolve::class.java
                    )
                        ?: return,
                )

            //麦位座位操作
            1005 ->
                mutableState.value = AVKernelMsgEvent.AVKernelVoiceSdkRoomJinYanState(
                    data = JsonUtils.fromJson(
                        data = JsonUtils.toJson(data = data.model),
                        clazz = MediaKernelVoiceRoomMsgModelSeatIndexState::class.java
                    )
                        ?: return,
                )

            1007 -> {
                mutableState.value = AVKernelMsgEvent.AVKernelVoiceSdkRoomOn(
                    data = JsonUtils.fromJson(
                        data = JsonUtils.toJson(data = data.model),
                        clazz = AVKernelVoiceRoomMsgModelRoomInDown::class.java
                    )
                        ?: return,
                )
            }

            // Unlike the other branches, 1009 emits even when the model does not parse, so
            // AVKernelVoiceSdkChangeSeat may carry null data.
            1009 -> {
                mutableState.value = AVKernelMsgEvent.AVKernelVoiceSdkChangeSeat(
                    data = JsonUtils.fromJson(
                        data = JsonUtils.toJson(data.model),
                        clazz = MediaKNVoiceRoomMsgModelChangeSeat::class.java
                    ),
                )
            }
        }
    }

    /**
     * Subscribes to the room's topic, "APP-ROOM-" plus the room id, until ON_DESTROY unsubscribes it.
     */
    fun observe(source: LifecycleOwner, roomId: String) {
        topic = "APP-ROOM-$roomId"
        // The !! cannot fail because topic was assigned on the line above; for roomId "42" the
        // topic is "APP-ROOM-42".
        source.observeTopic(topic!!, observe())
    }

    // Handler for messages pushed by the message center: decodes the payload and dispatches it
    private fun observe(): (MessageCenterData) -> Unit = { message ->
        val data = message.mPublishEvent?.data?.let { String(it) }
        LogUtils2.log("VoiceSdkMsgManager", "$data")
        val mediaKernelMsgBean = JsonUtils.fromJson(data, MediaKernelMsgBean::class.java)
        handleKernelMsg(mediaKernelMsgBean)
    }

    /**
     * Runs only for a lifecycle this object was added to as an observer; ON_START and ON_PAUSE
     * only log.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Registers a listener on the application-scoped EventBusCore, keyed by the
            // VoiceRoomPrtMsgEvent class name and tied to source, with DESTROYED, the lowest
            // lifecycle state, as minActiveState and delivery on Main.immediate.
            Lifecycle.Event.ON_CREATE -> {
                LogUtils2.log("AVKernelMsgManager", "ON_CREATE")
                //监听上麦及跨房连麦事件

                FlowEventBusApplicationScopeViewModelProvider.getViewModel(
                    EventBusCore::class.java
                )
                    .observeEvent(
                        lifecycleOwner = source,
                        eventName = VoiceRoomPrtMsgEvent::class.java.name,
                        minActiveState = Lifecycle.State.DESTROYED,
                        dispatcher = Dispatchers.Main
                            .immediate,
                        isSticky = false
                    ) { it: VoiceRoomPrtMsgEvent ->
                        if ((it.data.request_remote_user_on_seat != null)
                            && (it.data.request_remote_user_on_seat
                                .toString()
                                .isNotEmpty())
                        ) {
                            // The parsed bean is not null-checked, so AVKernelVoiceSdkOnSeat may
                            // carry null data.
                            val data =
                                JsonUtils.fromJson(
                                    it.data.request_remote_user_on_seat.toString(),
                                    MediaKernelPrtMsgBean::class.java
                                )
                            mutableState.value = AVKernelMsgEvent.AVKernelVoiceSdkOnSeat(
                                data = data
                            )
                        }
                        // Independent of the check above, so an event holding both fields writes
                        // mutableState twice, on-seat first and then the cross-room request.
                        if ((it.data.connect_other_room != null)
                            && (it.data.connect_other_room
                                .toString()
                                .isNotEmpty())
                        ) {
                            val data1 =
                                JsonUtils.fromJson(
                                    it.data.connect_other_room.toString(),
                                    MediaKernelPrtMsgBean::class.java
                                )
                            LogUtils2.log("AVKernelMsgManager", "connect_other_room= $data1")

                            mutableState.value = AVKernelMsgEvent.AVKernelConnectOtherRoomState(
                                data = data1
                            )
                        }

                    }
            }

            Lifecycle.Event.ON_START -> {
                LogUtils2.log("VoiceSdkMsgManager", "ON_START")
            }

            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.log("VoiceSdkMsgManager", "ON_PAUSE")
            }

            // Unsubscribes the topic stored by the latest observe call; if observe never ran,
            // topic is still null here.
            Lifecycle.Event.ON_DESTROY -> {

                //取消订阅事件
                MsgSocketClient.get().unsubscribe(topic)
            }

            else -> {}
        }
    }


}
