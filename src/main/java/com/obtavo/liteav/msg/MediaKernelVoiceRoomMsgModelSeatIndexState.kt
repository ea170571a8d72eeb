/*
 * Model of a type 1005 message: user ids, audio/video flags and operating user.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class MediaKernelVoiceRoomMsgModelSeatIndexState(
    val roomId: String?,
    val userIds: List<String>,
    val hasVideo: Boolean = false,
    val hasAudio: Boolean = false,
    val operateUserId: String
) : Serializable
