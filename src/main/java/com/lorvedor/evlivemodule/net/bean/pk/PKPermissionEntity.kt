package com.lorvedor.evlivemodule.net.bean.pk

/** Which kinds of PK the anchor may start. */
data class PKPermissionEntity(val randomAllowed: Boolean, val oneWayAllowed: Boolean, val designateAllowed: Boolean)
