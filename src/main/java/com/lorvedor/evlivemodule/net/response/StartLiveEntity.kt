package com.lorvedor.evlivemodule.net.response

/** A started live: its vid and the message server's ip and port. */
data class StartLiveEntity(val vid: String, val hcsIp: String?, val hcsPort: String?)
