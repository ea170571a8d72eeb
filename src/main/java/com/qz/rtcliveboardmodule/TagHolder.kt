package com.qz.rtcliveboardmodule

/** The bottom bar's log tag. */
object TagHolder {
    fun getTag(): String = "LiveStudioRtcBottomBar"
}
