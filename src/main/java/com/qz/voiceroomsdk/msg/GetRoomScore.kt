/*
 * Serializable, mutable holder for a score keyed by vid and seat record.
 */
package com.qz.voiceroomsdk.msg

import java.io.Serializable

class GetRoomScore constructor (
    var vid: String?,
    var score: Int?,
    var seatRecordId: Int?,
    var cmd: String?
) : Serializable
