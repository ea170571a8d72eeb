/*
 * Keeps one StreamerParams, stored as JSON, in an MMKV store named after the current user id plus
 * a suffix. Saving and reading are synchronized on this object. Reading decodes the stored JSON
 * each time, so hasStreamerParams costs a full parse.
 */
package com.lorvedor.evlivemodule.util

import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.JsonUtils
import com.obtavo.app_base.cache.MMKVUtils

object StreamerParamsCache {
    /**
     * The store name is built once, on first use of this object, so a later change of user id
     * still uses the same store.
     */
    private val cache = MMKVUtils.getMMKV(LoginUserHolder.getUserId() + "StreamerCache")
    @Synchronized
    fun saveStreamerParams(streamerParams: StreamerParams?) {
        val json = JsonUtils.toJson(streamerParams)
        cache.encode("KEY_SP_STREAMER_PARAMS", json)
    }

    val streamerParams: StreamerParams?
        @Synchronized get() {
            var userInfoFromCache: StreamerParams? = null
            val json = cache.decodeString("KEY_SP_STREAMER_PARAMS")
            try {
                // A missing or unreadable entry leaves the result null; parse errors are caught
                // and printed.
                userInfoFromCache = JsonUtils.fromJson(json, StreamerParams::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return userInfoFromCache
        }

    fun hasStreamerParams(): Boolean {
        return streamerParams != null
    }

    /**
     * Clears the whole per-user store, not just the params key.
     */
    fun clear() {
        cache.clear()
    }
}
