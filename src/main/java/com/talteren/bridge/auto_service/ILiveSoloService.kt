package com.talteren.bridge.auto_service

import android.app.Activity
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2

/** The 1v1 (solo) module's service: whether the anchor's stream screen is live, and its solo call screen. */
interface ILiveSoloService {
    fun isStreamActivityLive(isLive: Boolean)

    fun startLiveSoloActivity(activity: Activity, entity: AnchorAcceptSoloEntity2)
}
