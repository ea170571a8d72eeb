package com.lorvedor.module.livestudio.util

/** Whether a 1v1 (solo) session is running, and its type. */
object PermissionState {
    var soloActive = false
        private set
    var soloType = 0
        private set

    /** The state of the live now. */
    @JvmStatic
    fun current() = this

    @JvmStatic
    fun setSoloActive(active: Boolean) {
        soloActive = active
    }

    @JvmStatic
    fun setSoloType(type: Int) {
        soloType = type
    }
}
