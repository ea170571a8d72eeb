package com.obtavo.liteav.msg

import java.io.Serializable

/**
 * Model for message type 1007. seatIndex is required, userInfo may be absent; seatRecordId names the seat's
 * record (its scores).
 */
class AVKernelVoiceRoomMsgModelRoomInDown(
    val roomId: String?,
    val seatIndex: Int,
    val userInfo: AVKernelRoomMsgUserInfo?,
    val seatRecordId: Int = 0
) : Serializable
