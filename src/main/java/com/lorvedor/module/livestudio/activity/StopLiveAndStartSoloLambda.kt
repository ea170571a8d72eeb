/*
 * Ends the live session locally by clearing the cached streamer params and the task and ranking
 * state, then opens the solo live screen.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService

internal class StopLiveAndStartSoloLambda(
    private val activity: StreamerActivity,
    private val anchorLiveSoloEntity2: AnchorAcceptSoloEntity2,
) : (AnchorLiveStopEntity) -> Unit {
    override fun invoke(it: AnchorLiveStopEntity) {
        StreamerParamsCache.clear()
        ToastUtil.show(activity.applicationContext, "直播结束")
        activity.anchorTaskModel.reset()
        activity.rankingModel.clear()
        // The activity finishes only if the solo service loads; when it is null, the cleanup above
        // has already run and the activity stays open.
        AutoService.loadLiveSoloService()?.let { liveSoloService ->
            liveSoloService.startLiveSoloActivity(activity, anchorLiveSoloEntity2)
            activity.finish()
        }
    }
}
