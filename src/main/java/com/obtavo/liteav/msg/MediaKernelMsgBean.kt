/*
 * Topic message envelope; data is JSON that handleKernelMsg parses as MediaKernelMsgBeanData.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class MediaKernelMsgBean(
    var channel: String?,
    var msgId: String?,
    val data: String?
) : Serializable
