package com.lorvedor.module.livestudio.util

/** Whether a 1v1 (solo) session is running, and its type. */
object PermissionState {
    var soloActive = false
        private set
    var soloType = 0
        private set

    @JvmStatic
    fun setSoloActive(active: Boolean) {
        soloActive = active
    }

    @JvmStatic
    fun setSoloType(type: Int) {
        soloType = type
    }

    /** Whether the anchor chose to take 1v1 orders in the room, and the ticket setting sent with them. */
    var autoSolo = false
        private set
    var acceptTicket = "0"
        private set

    @JvmStatic
    fun setAutoSolo(auto: Boolean) {
        autoSolo = auto
    }

    @JvmStatic
    fun setAcceptTicket(ticket: String) {
        acceptTicket = ticket
    }

    fun isSoloOpen() = soloActive
    fun isSoloEnabled() = autoSolo
    fun soloMode() = soloType
    fun soloSetting() = acceptTicket
}
