package com.lorvedor.module.livestudio.view

/** Tells the gift view whether the room is in performance mode (which shows the performance tab). */
interface GiftPerformanceListener {
    fun isPerformanceMode(): Boolean

    fun isPerformanceEnabled(): Boolean = isPerformanceMode()
}
