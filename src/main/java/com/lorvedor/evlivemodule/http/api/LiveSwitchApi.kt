package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service

/** Moves a running live's audience from its old vid to a new one. */
object LiveSwitchApi {
    fun switchLive(oldVid: String, newVid: String, type: String, feature: String?) =
        service.switchLive(params("oldVid" to oldVid, "newVid" to newVid, "type" to type, "feature" to feature))
}
