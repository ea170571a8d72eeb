/*
 * Model parsed from a type 1000 message; it holds only the room id.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class MediaKernelMsgModelDissolve(
    var roomId: String?
) : Serializable
