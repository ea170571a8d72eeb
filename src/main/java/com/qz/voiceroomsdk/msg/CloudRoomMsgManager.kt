/*
 * Listens on a per-room audio-video topic and turns each incoming message into a RoomMsgState
 * value on mutableState. This lets observers react to mic applications, approvals, transfers,
 * scores and similar room events. observe builds the topic from the room id, stores it in
 * roomTopic and subscribes through the lifecycle owner. Each payload is decoded, parsed into a
 * VoiceRoomMsgBean and dispatched by type in handleRoomMsg. As a LifecycleEventObserver it also
 * registers, on ON_CREATE, an event-bus listener that turns invite events into
 * RoomMsgState.Invite, and on ON_DESTROY it unsubscribes the stored topic.
 */
package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.im.VoiceRoomInviteMsgEvent
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils2
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import kotlinx.coroutines.Dispatchers
import qjly.msgservice.MessageCenterData
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

internal class CloudRoomMsgManager : BaseViewModel(), LifecycleEventObserver {

    /**
     * 语音房房间Topic
     */
    private var roomTopic: String? = null

    /**
     * Parses the envelope's data into VoiceRoomMsgBeanData and switches on its type. Every branch
     * re-serializes the untyped model to JSON, parses it into the class for that type, and then
     * replaces mutableState.value. A null parse result at either step emits nothing, and types
     * without a branch, such as 2003 or 2011, fall to the empty else. For example, data with type
     * 2005 and an applicant model becomes MicApproval(true, apply).
     */
    private fun handleRoomMsg(bean: VoiceRoomMsgBean?) {
        val data = JsonUtils.fromJson(bean?.data, VoiceRoomMsgBeanData::class.java)
        data?.let {
            when (it.type) {
                //上麦申请
                2001 -> {
                    val applyBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    applyBean?.run {
                        mutableState.value = RoomMsgState.MicApply(this)
                    }
                }
                //上麦申请取消
                2002 -> {
                    val applyBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    applyBean?.run {
                        mutableState.value = RoomMsgState.MicApplyCancel(this)
                    }
                }
                //上麦申请拒绝
                2004 -> {
                    val applyBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    applyBean?.run {
                        mutableState.value = RoomMsgState.MicApplyReject(this)
                    }
                }
                //上麦申请通过
                2005 -> {
                    val applyBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    applyBean?.run {
                        // Types 2005 and 2006 share MicApproval and the same model class. Only the
                        // boolean tells the approval case (true) apart from the push-failure case
                        // (false).
                        mutableState.value = RoomMsgState.MicApproval(true, this)
                    }
                }
                //上麦申请推流失败
                2006 -> {
                    val applyBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomMsgModelApply::class.java
                    )
                    applyBean?.run {
                        mutableState.value = RoomMsgState.MicApproval(false, this)
                    }
                }
                //审核广播
                2007 -> {
                    val examineBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        VoiceRoomExamineBean::class.java
                    )
                    examineBean?.run {
                        // The flag is always false for this broadcast.
                        mutableState.value = RoomMsgState.MicExamine(false, this)
                    }
                }
                //转让麦位
                2008 -> {
                    val transferBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        TransferWheatBean::class.java
                    )
                    transferBean?.let { bean ->
                        mutableState.value = RoomMsgState.Transfer(bean)
                    }
                }
                //声光圈
                2009 -> {
                    val soundLightBean = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        SoundLightCicleBean::class.java
                    )
                    soundLightBean?.run {
                        mutableState.value = RoomMsgState.SoundLight(this)
                    }
                }
                //房间分数
                2010 -> {
                    val score = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        GetRoomScore::class.java
                    )
                    score?.run {
                        mutableState.value = RoomMsgState.Score(this)
                    }
                }
                //下麦消息
                2012 -> {
                    val loginOutMic = JsonUtils.fromJson(
                        JsonUtils.toJson(it.model),
                        LoginOutMic::class.java
                    )
                    loginOutMic?.run {
                        // The parsed LoginOutMic is only checked for null. The emitted state is
                        // the LoginOutMicEvent object and carries none of its fields.
                        mutableState.value = RoomMsgState.LoginOutMicEvent
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 订阅语音房的消息
     */
    fun observe(source: LifecycleOwner, roomId: String) {
        // The topic string replaces any earlier value, so ON_DESTROY releases only the room given
        // to the latest call.
        roomTopic = "AUDIO-VIDEO-ROOM-$roomId"
        source.observeTopic(roomTopic!!) { value: MessageCenterData ->
            try {
                val msg = value.mPublishEvent?.data?.toString(Charsets.UTF_8)
                LogUtils2.debug("CloudRoomMsgManager", msg.toString())
                val obj = JsonUtils.fromJson(msg, VoiceRoomMsgBean::class.java)
                handleRoomMsg(obj)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Registered on every ON_CREATE with no guard flag, keyed by the invite event's
                // class name, and delivered on Dispatchers.Main.immediate.
                FlowEventBusApplicationScopeViewModelProvider.get(EventBusCore::class.java)
                    .observeEvent(
                        source,
                        VoiceRoomInviteMsgEvent::class.java.name,
                        Lifecycle.State.DESTROYED,
                        Dispatchers.Main.immediate,
                        false
                    ) { it: VoiceRoomInviteMsgEvent ->
                        val json = it.data.privateLetterMessage?.messageContent ?: ""
                        // A missing private-letter content falls back to an empty string before
                        // parsing, and the parse result goes to Invite without a null check.
                        val bean = JsonUtils.fromJson(json, VoiceRoomInviteMsgBean::class.java)
                        mutableState.value = RoomMsgState.Invite(bean)
                    }
                LogUtils2.debug("VoiceRoomMsgManager", "ON_CREATE")
            }

            Lifecycle.Event.ON_START -> {
                LogUtils2.debug("VoiceRoomMsgManager", "ON_START")
            }

            Lifecycle.Event.ON_PAUSE -> {
                LogUtils2.debug("VoiceRoomMsgManager", "ON_PAUSE")
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Releases the topic most recently stored by observe.
                MsgSocketClient.instance.run {
                    unsubscribe(roomTopic)
                }
            }

            else -> {

            }
        }
    }
}
