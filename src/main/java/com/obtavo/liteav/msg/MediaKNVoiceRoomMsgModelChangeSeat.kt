/*
 * Model parsed from a type 1009 message: room, user and seat index.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class MediaKNVoiceRoomMsgModelChangeSeat(
    val roomId: String?,
    val userId: String?,
    val seatIndex: Int
) : Serializable
