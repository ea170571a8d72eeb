package com.qz.voiceroomsdk.msg

import java.io.Serializable

/** 1008: a user left a seat. */
class VoiceRoomMsgModelRoomOutDown(val roomId: String?, val userId: String?, val seatIndex: Int) : Serializable

/** 1011: a seat's sound changed. */
class RoomSoundChange(val roomId: String?, val userId: String?, val mute: Boolean) : Serializable

/** 2001-2006: a request to take a seat, its cancel, refusal or approval. */
class VoiceRoomMsgModelApply(val vid: String?, val name: String?, val seatIndex: Int) : Serializable

/** 2007: the review of a seat request. */
class VoiceRoomExamineBean(val vid: String?, val name: String?) : Serializable

/** 2008: a seat handed to another user. */
class TransferWheatBean(val vid: String?, val name: String?, val seatIndex: Int) : Serializable

/** 2009: a seat's sound-light ring. */
class SoundLightCicleBean(val vid: String?, val logoUrl: String?) : Serializable

/** A private-letter invitation to take a seat: the room, who invites, the seat's number (from 1). */
class VoiceRoomInviteMsgBean(val roomId: String?, val name: String?, val index: Int = 0) : Serializable
