/*
 * Posts the PK heartbeat with only the fields buildParams supplies; nothing is sent until the
 * Observable is subscribed.
 */
package com.lorvedor.evlivemodule.data.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service

/** The anchor's PK heartbeat. */
object PkHeartbeatApi {
    fun sendPkHeartbeat() = service.pkHeartbeat(params())
}
