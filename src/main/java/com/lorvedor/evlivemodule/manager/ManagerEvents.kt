package com.lorvedor.evlivemodule.manager

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/** The anchor's live status changed. */
sealed class LivingStatusEvent : ApiState() {
    class StatusChanged(val status: PusherStat) : LivingStatusEvent()
}

/** A remote user of the PK entered, left or has video. */
sealed class UserEvent : ApiState() {
    class UserEnter(val userId: String) : UserEvent()
    class UserLeave(val userId: String) : UserEvent()
    class UserVideoAvailable(val userId: String) : UserEvent()
}
