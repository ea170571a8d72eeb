package com.talteren.bridge.utils

import com.brivatix.common.util.JsonUtils
import com.google.gson.reflect.TypeToken
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall

/** The live cover: the cover of the wall (AppLocalConfig's list) whose id the user selected, else the app's default. */
object CoverWallUtils {
    @JvmStatic
    fun getSelectedCover(): CoverWall? {
        val id = AppLocalConfig.getCoverWallSelectId()
        return JsonUtils.fromJson<ArrayList<CoverWall>>(AppLocalConfig.getCoverWallList(), object : TypeToken<ArrayList<CoverWall>>() {}.type)
            ?.firstOrNull { it.id == id }
    }

    @JvmStatic
    fun getDefaultCover(): String? = AppConfig.getDefaultCoverWall()
}
