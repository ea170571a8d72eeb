package com.obtavo.liteav.msg

import java.io.Serializable

/**
 * Model for message type 1007. seatIndex is required, userInfo may be absent.
 */
class AVKernelVoiceRoomMsgModelRoomInDown(
    val roomId: String?,
    val seatIndex: Int,
    val userInfo: AVKernelRoomMsgUserInfo?
) : Serializable
