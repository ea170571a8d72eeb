package com.lorvedor.module.livestudio.util

/** Whether a 1v1 (solo) session is running, and its type. */
object PermissionState {
    var soloActive = false
        private set
    var soloType = 0
        private set

    /** Whether orders are open now; whether the anchor chose to take them, with the type and ticket setting. */
    fun isSoloOpen() = soloActive
    fun isSoloEnabled() = autoSolo
    fun soloMode() = soloType
    fun soloSetting() = acceptTicket

    @JvmStatic
    fun setSoloActive(active: Boolean) {
        soloActive = active
    }

    @JvmStatic
    fun setSoloType(type: Int) {
        soloType = type
    }

    private var autoSolo = false
    private var acceptTicket = "0"

    @JvmStatic fun setAutoSolo(auto: Boolean) { autoSolo = auto }
    @JvmStatic fun setAcceptTicket(accept: String) { acceptTicket = accept }
}
