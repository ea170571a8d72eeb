package com.talteren.network

import com.brivatix.resources.bean.ProgramIcon
import com.obtavo.app_base.BaseApplication

/** Images the app ships: the icons a programme can carry, by icon id. */
object AppResources {
    private val programIconNames = mapOf(
        1 to "bridge_program_icon_1",
        2 to "bridge_program_icon_2",
        3 to "bridge_program_icon_3",
    )

    /** A fresh list, nothing selected, so each picker marks its own choice. */
    fun getProgramIconList(): List<ProgramIcon>? =
        programIconNames.keys.map { ProgramIcon(it, getProgrammeIconUrl(it)) }

    fun getProgrammeIconUrl(iconId: Int): String? = programIconNames[iconId]?.let {
        "android.resource://" + BaseApplication.getContext().packageName + "/drawable/" + it
    }
}
