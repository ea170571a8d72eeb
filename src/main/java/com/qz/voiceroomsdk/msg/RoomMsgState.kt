/*
 * Each case carries one parsed message from the room's topic. MicApproval and MicExamine add an
 * enable flag beside their bean, and Invite's bean may be null. LoginOutMicEvent carries nothing,
 * so it is one shared object.
 */
package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/** The audio-video room topic's events (CloudRoomMsgManager). */
sealed class RoomMsgState : ApiState() {
    data class MicApply(val data: VoiceRoomMsgModelApply) : RoomMsgState()
    data class MicApplyCancel(val data: VoiceRoomMsgModelApply) : RoomMsgState()
    data class MicApplyReject(val data: VoiceRoomMsgModelApply) : RoomMsgState()
    data class MicApproval(val enable: Boolean, val data: VoiceRoomMsgModelApply) : RoomMsgState()
    data class MicExamine(val enable: Boolean, val data: VoiceRoomExamineBean) : RoomMsgState()
    data class Transfer(val data: TransferWheatBean) : RoomMsgState()
    data class SoundLight(val data: SoundLightCicleBean) : RoomMsgState()
    data class Score(val data: GetRoomScore) : RoomMsgState()
    object LoginOutMicEvent : RoomMsgState()
    data class Invite(val data: VoiceRoomInviteMsgBean?) : RoomMsgState()
}
