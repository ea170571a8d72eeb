package com.obtavo.liteav.rtc.engine

/**
 * Reason passed to the exitRoom callback when the room is left.
 */
enum class RTCExitRoomReason(reason: Int, msg: String) {
    //正常退出房间
    SELF_EXIT(0, "主动调用 exitRoom 退出房间"),
    //被踢出房间
    KICKED_BY_SERVER(1, "被服务器踢出当前房间"),
    //房间销毁
    ROOM_DISSOLVED(2, "当前房间整个被解散");
}
