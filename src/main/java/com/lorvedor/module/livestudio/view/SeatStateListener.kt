package com.lorvedor.module.livestudio.view

/** Told of each gift tab shown: its key, whether it is the drawing (seat) tab and whether it is the backpack. */
interface SeatStateListener {
    fun onSeatStateChangedOverride(seatIndex: Int, hasSeat: Boolean, isPublicChat: Boolean)
}
