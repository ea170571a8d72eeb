/*
 * Sends one live's heartbeat, posting its vid and the status constant's name as form fields. The
 * request runs only when the returned Observable is subscribed.
 */
package com.lorvedor.evlivemodule.data.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service
import com.lorvedor.evlivemodule.net.enums.LiveStatus

/** The anchor's live heartbeat. */
object LiveHeartbeatApi {
    fun sendLiveHeartbeat(vid: String, status: LiveStatus) =
        service.liveHeartbeat(params("vid" to vid, "status" to status.name))
}
