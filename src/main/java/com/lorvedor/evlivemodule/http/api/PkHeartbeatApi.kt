package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service

/** Reports that the PK's other side was lost, which ends the PK. */
object PkHeartbeatApi {
    fun closePkLost() = service.closePkLost(params())
}
