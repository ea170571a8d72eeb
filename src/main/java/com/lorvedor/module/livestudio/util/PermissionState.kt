package com.lorvedor.module.livestudio.util

import com.obtavo.liteav.kernel.LivePermission

/**
 * Whether a 1v1 (solo) session is running, and its type; and what the prepare screen chose for the next live:
 * title, permission, paid-live price, auto solo with its price per minute and voucher acceptance ("1"/"0").
 */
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

    private var liveTitle = ""
    private var livePermission = LivePermission.PUBLIC
    private var payPrice = 0
    private var autoSolo = false
    private var soloPrice = 0
    private var acceptTicket = "0"

    @JvmStatic fun getLiveTitle() = liveTitle
    @JvmStatic fun setLiveTitle(title: String) { liveTitle = title }
    @JvmStatic fun getLivePermission() = livePermission
    @JvmStatic fun setLivePermission(permission: LivePermission) { livePermission = permission }
    @JvmStatic fun getPayPrice() = payPrice
    @JvmStatic fun setPayPrice(price: Int) { payPrice = price }
    @JvmStatic fun setAutoSolo(auto: Boolean) { autoSolo = auto }
    @JvmStatic fun getSoloPrice() = soloPrice
    @JvmStatic fun setSoloPrice(price: Int) { soloPrice = price }
    @JvmStatic fun setAcceptTicket(accept: String) { acceptTicket = accept }

    fun isSoloOpen() = soloActive
    fun isSoloEnabled() = autoSolo
    fun soloMode() = soloType
    fun soloSetting() = acceptTicket
}
