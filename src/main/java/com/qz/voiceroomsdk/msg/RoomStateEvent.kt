/*
 * Gathers the room's events into one sealed family of ApiState values, so a consumer can branch on
 * them with an exhaustive when. Room-topic events wrap a message model. SEI events carry their
 * SEICommand, the user or users concerned, and a time. Where present, value restates the event's
 * main field under one shared name.
 */
package com.qz.voiceroomsdk.msg

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/** The room-kernel topic's events (CloudSdkMsgManager) and the SEI events (SEIMessageManager). */
sealed class RoomStateEvent : ApiState() {
    data class RoomIn(val data: VoiceRoomMsgModelRoomInDown) : RoomStateEvent()
    data class RoomOut(val data: VoiceRoomMsgModelRoomOutDown) : RoomStateEvent()
    /**
     * ChangeSeat, SoundChange and RequestOnSeat accept a null model, so their handlers must cope
     * with one.
     */
    data class ChangeSeat(val data: VoiceRoomMsgModelChangeSeat?) : RoomStateEvent()
    data class Dissolve(val data: VoiceRoomMsgModelDissolve) : RoomStateEvent()
    data class SoundChange(val data: RoomSoundChange?) : RoomStateEvent()
    data class RequestOnSeat(val data: VoiceONSeatMsgBean?) : RoomStateEvent()

    /** The users speaking now. */
    data class FailedEvent(val cmd: SEICommand, val users: List<String>?, val time: Long) : RoomStateEvent() {
        val value get() = users
    }

    /** A user muted. */
    data class StartedEvent(val cmd: SEICommand, val userId: String, val time: Long) : RoomStateEvent() {
        val value get() = userId
    }

    /** A user unmuted. */
    data class StoppedEvent(val cmd: SEICommand, val userId: String, val time: Long) : RoomStateEvent() {
        val value get() = userId
    }

    data class UserOnMic(val cmd: SEICommand, val userId: String, val seatIndex: Int, val time: Long) : RoomStateEvent()
    data class SeatIndex(val cmd: SEICommand, val userId: String, val seatIndex: Int, val time: Long) : RoomStateEvent()
    data class UserLeft(val cmd: SEICommand, val userId: String, val time: Long) : RoomStateEvent() {
        val value get() = userId
    }

    /** The host's seat control: the seat index. */
    data class ReadyEvent(val value: Int) : RoomStateEvent()
    /**
     * Other is an object, so every use is the same instance.
     */
    object Other : RoomStateEvent()
}
