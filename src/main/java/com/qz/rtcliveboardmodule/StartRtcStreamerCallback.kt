package com.qz.rtcliveboardmodule

import com.brivatix.live.beauty.util.ByteDanceBeautyConfig

internal class StartRtcStreamerCallback(private val loadingCallback: (Boolean, String) -> Unit) :
    (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            ByteDanceBeautyConfig.setBeautyEnable(true)
        }
        if (success) {
            RtcLiveStudioManager.disposable?.dispose()
        }
        RtcLiveStudioManager.loadingDialog?.run {
            dismiss()
            RtcLiveStudioManager.loadingDialog = null
        }
        loadingCallback(false, "")
        RtcLiveStudioManager.disposable = null
    }
}
