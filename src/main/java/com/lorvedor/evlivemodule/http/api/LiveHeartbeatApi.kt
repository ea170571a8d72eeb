/*
 * Each call packs its arguments into one map with params and hands it to the shared service. The
 * service's return value comes back to the caller unchanged, and these objects only name the
 * fields.
 */
package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service
import com.obtavo.liteav.kernel.LivePermission

/** Starting, stopping and preparing an anchor's live. */
object LiveHeartbeatApi {
    /**
     * The permission is sent as livePermission.type, not as the enum itself. Nullable arguments
     * such as priVid go into params as they are.
     */
    fun startLive(
        priVid: String?, vid: String, title: String, livePermission: LivePermission, feature: String?,
        filterId: String?, language: String?, amusementMode: Boolean, detailType: Boolean
    ) = service.startLive(
        params(
            "priVid" to priVid, "vid" to vid, "title" to title, "permission" to livePermission.type,
            "feature" to feature, "filterId" to filterId, "language" to language,
            "amusementMode" to amusementMode, "detailType" to detailType
        )
    )

    fun stopLive(vid: String) = service.stopLive(params("vid" to vid))

    fun prepareLive(detailType: Boolean) = service.prepareLive(params("detailType" to detailType))
}
