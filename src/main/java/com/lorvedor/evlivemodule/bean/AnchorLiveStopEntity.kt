package com.lorvedor.evlivemodule.bean

/** The backend's answer to a stopped live. */
data class AnchorLiveStopEntity(val vid: String?)
