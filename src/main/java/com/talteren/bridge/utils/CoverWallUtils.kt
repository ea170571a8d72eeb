package com.talteren.bridge.utils

import com.blankj.utilcode.util.SPUtils
import com.brivatix.common.util.JsonUtils
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall

/** The live cover: the one the cover wall saved as selected (JSON under "selected"), else the app's default. */
object CoverWallUtils {
    @JvmStatic
    fun getSelectedCover(): CoverWall? =
        SPUtils.getInstance("cover_wall").getString("selected", null)?.let { JsonUtils.fromJson(it, CoverWall::class.java) }

    @JvmStatic
    fun getDefaultCover(): String? = AppConfig.getDefaultCoverWall()
}
