/*
 * Inner payload: type selects the class that model is converted to.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class MediaKernelMsgBeanData(
    var type: Int,
    var eventMsTs: Long?,
    var model: Any?
) : Serializable
