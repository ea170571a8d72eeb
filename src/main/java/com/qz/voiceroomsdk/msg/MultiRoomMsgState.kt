package com.qz.voiceroomsdk.msg

import com.qz.voiceroomsdk.msg.event.MultiRoomMsgEvent

/** The anchor's multi-room topic's events; each is the MultiRoomMsgEvent its screen collects. */
sealed class MultiRoomMsgState(model: MultiRoomMsgModelLianMai?) : MultiRoomMsgEvent(model) {
    class LianMai(val data: MultiRoomMsgModelLianMai) : MultiRoomMsgState(data)
}
