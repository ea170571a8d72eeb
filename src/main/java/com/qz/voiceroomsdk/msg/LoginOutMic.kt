/*
 * Serializable, mutable holder of a vid with scene and scene-status codes.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class LoginOutMic constructor (
    var vid: String?,
    var scene_status: Int?,
    var scene: Int?
) : Serializable
