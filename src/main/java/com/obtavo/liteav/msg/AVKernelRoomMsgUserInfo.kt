/*
 * Serializable user details that the 1007 seat model carries as its userInfo field.
 */
package com.obtavo.liteav.msg

import java.io.Serializable

class AVKernelRoomMsgUserInfo(
    var name: String? = null,
    var nickName: String? = null,
    var logoUrl: String? = null,
    var liveStealth: Boolean? = false,
    var gender: String? = null,
) : Serializable
