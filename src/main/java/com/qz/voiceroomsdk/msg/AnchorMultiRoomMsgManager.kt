/*
 * Listens on a per-room message topic and republishes link-mic messages as MultiRoomMsgState
 * values in mutableState. observe, or its alias bindRoom, builds the topic from the room id,
 * stores it and subscribes through the lifecycle owner. Each payload is then decoded, parsed and
 * handed to handleMultiRoomMsg. As a LifecycleEventObserver it registers an event-bus listener
 * once on ON_START. On ON_DESTROY it clears that guard and unsubscribes the stored topic, so
 * observe must run before ON_DESTROY for the room's topic to be released.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.qz.voiceroomsdk.msg.event.MultiRoomMsgEvent
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MessageCenterData
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

internal class AnchorMultiRoomMsgManager : BaseViewModel(), LifecycleEventObserver {

    /**
     * 语音房房间Topic
     */
    private var roomTopic: String? = null

    /**
     * Guards the ON_START registration, so repeated start events add the event-bus listener only
     * once until ON_DESTROY resets it.
     */
    private var multiRoomEventObserved = false

    /**
     * Parses the envelope's data string into VoiceRoomMsgBeanData and acts only on type 300100.
     * Any other type, or a null parse result, leaves the state unchanged. The untyped model is
     * serialized back to JSON and parsed again to turn it into a MultiRoomMsgModelLianMai.
     */
    private fun handleMultiRoomMsg(bean: VoiceRoomMsgBean?) {
        val data = JsonUtils.fromJson(bean?.data, VoiceRoomMsgBeanData::class.java)
        data?.let {
            //连麦
            if (it.type == 300100) {
                val multiBean = JsonUtils.fromJson(
                    JsonUtils.toJson(it.model),
                    MultiRoomMsgModelLianMai::class.java
                )
                multiBean?.run {
                    mutableState.value = MultiRoomMsgState.LianMai(this)
                }
            }
        }
    }

    /**
     * 订阅语音房的消息
     */
    fun observe(source: LifecycleOwner, roomId: String) {
        // Only the latest topic is kept, and that is the one ON_DESTROY unsubscribes.
        roomTopic = "APP-ROOM-$roomId"
        // Payload bytes are decoded as UTF-8, logged, and parsed into the VoiceRoomMsgBean
        // envelope before dispatch.
        source.observeTopic(roomTopic!!) { value: MessageCenterData ->
            val msg = value.mPublishEvent?.data?.toString(Charsets.UTF_8)
            LogUtils2.debug("CloudRoomMsgManager", msg.toString())
            val obj = JsonUtils.fromJson(msg, VoiceRoomMsgBean::class.java)
            handleMultiRoomMsg(obj)
        }
    }

    /** observe under the name its screens call. */
    fun bindRoom(source: LifecycleOwner, roomId: String) = observe(source, roomId)


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                LogUtils2.debug("VoiceRoomMsgManager", "ON_CREATE")
            }

            Lifecycle.Event.ON_START -> {
                //订阅多人房消息事件，收到后不做处理
                if (!multiRoomEventObserved) {
                    multiRoomEventObserved = true
                    // Keyed by the MultiRoomMsgEvent class name and delivered on
                    // Dispatchers.Main.immediate, and the handler body is empty.
                    FlowEventBusApplicationScopeViewModelProvider.get(EventBusCore::class.java)
                        .observeEvent(
                            source,
                            MultiRoomMsgEvent::class.java.name,
                            Lifecycle.State.DESTROYED,
                            Dispatchers.Main.immediate,
                            false
                        ) { _: MultiRoomMsgEvent ->

                        }
                }
                LogUtils2.debug("VoiceRoomMsgManager", "ON_START")
            }

            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.debug("VoiceRoomMsgManager", "ON_PAUSE")
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Reset so that a later ON_START registers the listener again.
                multiRoomEventObserved = false
                MsgSocketClient.instance.run {
                    unsubscribe(roomTopic)
                }
            }

            else -> {

            }
        }
    }
}
