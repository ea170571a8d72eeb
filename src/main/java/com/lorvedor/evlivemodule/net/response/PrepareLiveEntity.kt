package com.lorvedor.evlivemodule.net.response

/** A prepared live: the vid the backend gives it, the permission types the anchor may choose and the offered titles. */
data class PrepareLiveEntity(val vid: String, val showPermissions: List<String>? = null, val titles: List<String>? = null)
