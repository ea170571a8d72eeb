/*
 * Room scene; its type is sent as the scene field by createRoom.
 */
package com.obtavo.liteav.kernel

enum class KernelScene(val type:Int) {
    VOICE(1), VIDEO(2)
}
