package com.lorvedor.module.livestudio.util

/** The live room's state the room's screens share: the author (vid) of the live the user is streaming. */
object ShutUpManager {
    val Inst get() = this

    var liveAuthorVidLiving: String? = null

    /** The private chat price was changed in this live, which a live allows once. */
    var priceChanged = false

    fun hasChangedPrice() = priceChanged
}
