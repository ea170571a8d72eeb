package com.qz.video.activity.live

import android.app.Activity
import android.content.Intent
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.talteren.bridge.auto_service.ILiveSoloService

/** The app's 1v1 (solo) service: the call screen for a solo the anchor accepted, and whether the anchor's stream screen is live. */
class LiveSoloServiceImpl : ILiveSoloService {
    override fun isStreamActivityLive(isLive: Boolean) {
        streamActivityLive = isLive
    }

    /** Opens the call screen as the anchor, as the home screen does for an accepted call. */
    override fun startLiveSoloActivity(activity: Activity, entity: AnchorAcceptSoloEntity2) {
        entity.anchor = true
        activity.startActivity(Intent(activity, LiveSoloActivity::class.java).putExtra("data", entity))
    }

    companion object {
        @JvmStatic
        var streamActivityLive = false
            private set
    }
}
