package com.talteren.bridge.utils

import com.brivatix.common.util.IntParser

/**
 * Whether the logged-in user reaches a message's level limits: the user level the online limit, or the VIP level the
 * offline one. Without a stored user both levels count as 0.
 */
object LevelLimitUtils {
    @JvmStatic
    fun checkUserLevel(onlineLevelLimit: Int, offlineLevelLimit: Int): Boolean {
        val user = AppLocalConfig.getUserInfo()
        return IntParser.parseInt(user?.userLevel) >= onlineLevelLimit || IntParser.parseInt(user?.vipLevel) >= offlineLevelLimit
    }
}
