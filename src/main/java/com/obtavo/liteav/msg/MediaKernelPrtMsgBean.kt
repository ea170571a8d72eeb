package com.obtavo.liteav.msg

import java.io.Serializable

/**
 * 同意并上麦
 */
class MediaKernelPrtMsgBean(
    var roomId: String?,
    var userId: String?
) : Serializable
