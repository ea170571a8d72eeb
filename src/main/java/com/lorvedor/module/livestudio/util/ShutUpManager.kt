package com.lorvedor.module.livestudio.util

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo

/**
 * The live room's state the room's screens share: the author (vid) of the live the user is
 * streaming, its anchor, and the names of the users shut up in it.
 */
object ShutUpManager {
    val Inst get() = this

    var liveAuthorVidLiving: String? = null

    var anchorName: String? = null
        private set

    private val shutUpNames = LinkedHashSet<String>()

    /** Whether the anchor has changed the private-chat price in this live (once a live). */
    var priceChanged = false

    fun hasChangedPrice() = priceChanged

    val shutUpList: List<String>
        @JvmName("shutUpNames") get() = shutUpNames.toList()

    fun getShutUpList() = shutUpList

    fun shutUpUserList() = shutUpList

    fun updateShutUp(isShutUp: Boolean, name: String) {
        if (isShutUp) shutUpNames.add(name) else shutUpNames.remove(name)
    }

    fun setShutUpState(isShutUp: Boolean, name: String) = updateShutUp(isShutUp, name)

    fun setShutUpList(users: List<LiveStudioUserInfo>) {
        shutUpNames.clear()
        users.mapNotNullTo(shutUpNames) { it.name }
    }

    fun setAnchorName(name: String?) {
        anchorName = name
    }

    fun clear() {
        shutUpNames.clear()
        anchorName = null
        liveAuthorVidLiving = null
        priceChanged = false
    }
}
