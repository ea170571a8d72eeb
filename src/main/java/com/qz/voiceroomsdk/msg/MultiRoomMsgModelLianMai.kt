/*
 * LoginOutMic's fields plus a start flag defaulting to false.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class MultiRoomMsgModelLianMai constructor(
    var vid: String?,
    var scene_status: Int?,
    var start: Boolean = false,
    var scene: Int?
): Serializable
