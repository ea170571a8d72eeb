package com.brivatix.live.beauty

import com.tencent.trtc.TRTCCloudListener

/**
 * The beauty step the local camera frames of the RTC engine pass through. The beauty SDK it would hand
 * them to is not here, so frames pass unchanged and there is no GL state to release.
 */
class TXVideoCustomProcess private constructor() : TRTCCloudListener.TRTCVideoFrameListener {
    override fun onGLContextDestory() {}

    companion object {
        private val instance = TXVideoCustomProcess()

        @JvmStatic
        fun getInstance(): TXVideoCustomProcess = instance
    }
}
