package com.obtavo.liteav.msg

import java.io.Serializable

/**
 * 跨房连麦申请 协议
 */
class ConnectOtherRoomMsgBean(
    var fromRoomId: String?,
    var roomId: String?,
    var userId: String?,
) : Serializable
