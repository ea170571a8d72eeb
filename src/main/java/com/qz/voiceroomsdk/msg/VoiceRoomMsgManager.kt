package com.qz.voiceroomsdk.msg

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.util.JsonUtils
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import org.json.JSONObject
import qjly.msgservice.MsgSocketClient
import qjly.msgservice.observeTopic

/** Accepting an invitation to a seat. */
data class VoiceRoomMsgModelMakeSure(val vid: String?, val check: String?)

/** Refusing an invitation to a seat. */
data class VoiceRoomMsgModelCancel(val vid: String?, val check: String?)

/** An invitation to a seat: the room, who invites, the seat, the invitation's check. */
class VoiceRoomMsgModelInvite(val vid: String?, val nick: String?, val index: Int?, val check: String?)

/** The review of a seat request: the room, its message, "0.0" when the user took the seat. */
class VoiceRoomMsgModelExamine(val vid: String?, val msg: String?, val check: String?)

/** The voice room's audio-video topic events. */
sealed class VoiceRoomMsgState : ApiState() {
    object CancelConnect : VoiceRoomMsgState()
    data class ApplyConnect(val data: VoiceRoomMsgModelApply?) : VoiceRoomMsgState()
    object Ignored : VoiceRoomMsgState()
    data class ApplyResult(val data: VoiceRoomMsgModelApply?, val enable: Boolean) : VoiceRoomMsgState()
    data class Invite(val data: VoiceRoomMsgModelInvite?) : VoiceRoomMsgState()
    data class Examine(val data: VoiceRoomMsgModelExamine?) : VoiceRoomMsgState()
    data class RoomScore(val data: GetRoomScore) : VoiceRoomMsgState()
}

/**
 * The voice room's "AUDIO-VIDEO-ROOM-" topic (2001 apply, 2002 cancel, 2005/2006 approved or not, 2007 review,
 * 2010 score, 2011 invitation) as VoiceRoomMsgState; sendMsg answers on the same topic.
 */
class VoiceRoomMsgManager : BaseViewModel(), LifecycleEventObserver {
    companion object {
        /** A message model as the topic carries it: {"data": "{\"type\":..., \"model\": {...}}"}. */
        fun mMsgModelConverterToJsonObj(model: Any): JSONObject {
            val type = if (model is VoiceRoomMsgModelMakeSure) 2013 else 2014
            val data = JSONObject().put("type", type).put("model", JSONObject(JsonUtils.toJson(model)))
            return JSONObject().put("data", data.toString())
        }
    }

    private var roomTopic: String? = null

    fun bindRoom(owner: LifecycleOwner, roomId: String) {
        roomTopic = "AUDIO-VIDEO-ROOM-$roomId"
        owner.observeTopic(roomTopic!!) {
            val msg = JsonUtils.fromJson(it.mPublishEvent?.data?.let { d -> String(d) }, VoiceRoomMsgBean::class.java)
            val data = JsonUtils.fromJson(msg?.data, VoiceRoomMsgBeanData::class.java) ?: return@observeTopic
            val model = JsonUtils.toJson(data.model)
            mutableState.value = when (data.type) {
                2001 -> VoiceRoomMsgState.ApplyConnect(JsonUtils.fromJson(model, VoiceRoomMsgModelApply::class.java))
                2002 -> VoiceRoomMsgState.CancelConnect
                2005, 2006 -> VoiceRoomMsgState.ApplyResult(JsonUtils.fromJson(model, VoiceRoomMsgModelApply::class.java), data.type == 2005)
                2007 -> VoiceRoomMsgState.Examine(JsonUtils.fromJson(model, VoiceRoomMsgModelExamine::class.java))
                2010 -> VoiceRoomMsgState.RoomScore(JsonUtils.fromJson(model, GetRoomScore::class.java) ?: return@observeTopic)
                2011 -> VoiceRoomMsgState.Invite(JsonUtils.fromJson(model, VoiceRoomMsgModelInvite::class.java))
                else -> VoiceRoomMsgState.Ignored
            }
        }
    }

    fun sendMsg(message: JSONObject) {
        roomTopic?.let { MsgSocketClient.instance.publish(it, message.toString().toByteArray()) }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) roomTopic?.let { MsgSocketClient.instance.unsubscribe(it) }
    }
}
