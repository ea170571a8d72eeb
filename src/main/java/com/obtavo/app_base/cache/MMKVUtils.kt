package com.obtavo.app_base.cache

import com.tencent.mmkv.MMKV

/** The app's MMKV stores, one per id. */
object MMKVUtils {
    fun getMMKV(id: String): MMKV = MMKV.mmkvWithID(id)
}
