package com.qz.video.live

/** Which live SDK the streaming uses ("trtc", ...). */
object LiveClient {
    var sdkType: String = "trtc"
        private set

    @JvmStatic
    fun setSdkType(type: String) {
        sdkType = type
    }
}
