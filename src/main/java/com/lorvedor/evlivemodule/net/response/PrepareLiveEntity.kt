package com.lorvedor.evlivemodule.net.response

/** A prepared live: the vid the backend gives it. */
data class PrepareLiveEntity(val vid: String)
