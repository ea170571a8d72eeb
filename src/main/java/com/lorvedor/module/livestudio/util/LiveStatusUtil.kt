package com.lorvedor.module.livestudio.util

/** Whether this user is live (broadcasting, or in a programme-live room); watching another room is refused meanwhile. */
object LiveStatusUtil {
    @Volatile
    private var living = false

    @JvmStatic
    fun isLiving() = living

    @JvmStatic
    fun setLiving(living: Boolean) {
        this.living = living
    }
}
