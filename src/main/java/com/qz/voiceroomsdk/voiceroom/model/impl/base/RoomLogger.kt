/*
 * Passes each tag and message straight to LogUtils2.log.
 */
package com.qz.voiceroomsdk.voiceroom.model.impl.base

import com.brivatix.common.util.LogUtils2

/** The rooms' log. */
object RoomLogger {
    fun log(tag: String, message: String) = LogUtils2.log(tag, message)
}
