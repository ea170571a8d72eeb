/*
 * Reads string values from the host app's manifest meta-data; it currently exposes only the
 * license file name stored under byte_dance_license_name.
 */
package com.brivatix.live.util

import android.content.pm.PackageManager
import live.sdk.client.EVLiveClient

object AppMetaData {

    @JvmStatic
    private fun readMetaData(key: String): String? {
        if (key.isEmpty()) {
            return null
        }
        var obj: Any? = null
        try {
            val pm: PackageManager? = EVLiveClient.getApplicationContext().packageManager
            if (pm != null) {
                val ai = pm.getApplicationInfo(
                    EVLiveClient.getApplicationContext().packageName,
                    PackageManager.GET_META_DATA
                )
                if (ai != null) {
                    val bundle = ai.metaData
                    if (bundle != null) {
                        // A value of any type is kept and turned into text by toString, so an
                        // integer entry comes back as its digits.
                        obj = bundle[key]
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return obj?.toString()
    }

    /**
     * 获取 byteDance-license 文件的名字
     */
    @JvmStatic
    fun getLicenseName(): String? {
        return readMetaData("byte_dance_license_name")
    }
}
