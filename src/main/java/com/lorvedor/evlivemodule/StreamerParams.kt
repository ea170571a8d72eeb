/*
 * Serializable value object holding a stream's vid, ip, port and permission, with a hand-written
 * toString that shows all four fields.
 */
package com.lorvedor.evlivemodule

import java.io.Serializable

data class StreamerParams(
    val vid: String,
    val ip: String,
    val port: String,
    val permission: Int
) : Serializable {
    override fun toString(): String {
        return "StreamerParams(vid='$vid', ip='$ip', port='$port',permission = '$permission')"
    }
}
