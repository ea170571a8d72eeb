package com.talteren.network

import com.brivatix.resources.bean.ProgramIcon
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.obtavo.app_base.BaseApplication

/** Images the app ships: the icons a programme can carry, by icon id. */
object AppResources {
    /** A user title: its id, its animation (an SVGA zip) or its icon. */
    class Title(val id: Int, val fileUrl: String?, val icon: String?)

    /** The user titles the resource config gives; the app's resource loading sets them. */
    @JvmStatic
    var userTitles: List<Title>? = null

    fun getUserTitleList(): List<Title>? = userTitles

    private val programIconNames = mapOf(
        1 to "bridge_program_icon_1",
        2 to "bridge_program_icon_2",
        3 to "bridge_program_icon_3",
    )

    /**
     * The gift panel's tabs, key to title: 8 the drawing (graffiti) gifts, 12 the performance gifts, 13 the
     * suits; the backpack (5) the panel adds itself.
     */
    fun getGiftTabs(): Map<Int, String> = linkedMapOf(1 to "礼物", 2 to "特权", 8 to "涂鸦", 12 to "表演", 13 to "套装")

    /** A fresh list, nothing selected, so each picker marks its own choice. */
    fun getProgramIconList(): List<ProgramIcon>? =
        programIconNames.keys.map { ProgramIcon(it, getProgrammeIconUrl(it)) }

    fun getProgrammeIconUrl(iconId: Int): String? = programIconNames[iconId]?.let {
        "android.resource://" + BaseApplication.getContext().packageName + "/drawable/" + it
    }

    /** The kind (type) of the lucky gift among the gift resources. */
    const val LUCKY_GIFT_TYPE = 16

    /** The lucky gift the activity card sends, from the downloaded gift resources; null until they are in. */
    fun getLuckyGift(): DBResourcesGiftEntity? =
        ResourcesDatabase.getInstance().resourcesDao().loadTypeGifts(LUCKY_GIFT_TYPE).firstOrNull()

    /** The background a user's join entry shows when the room's theme gives none. */
    fun getDefaultJoinBg(): Int = com.sugarmeet.R.drawable.bg_user_join_default

    /** The sound-wave animation of a speaking level; null, as the app ships none, and the seat shows its still image. */
    fun getSvgaPath(level: String): String? = null
}
