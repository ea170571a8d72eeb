/*
 * Reads single string fields nested inside a "ri" entry of JSON text. Each getter parses the outer
 * text, takes "ri" back as a string, then parses that string again and takes one key from it. A
 * null, empty or malformed input at either level, or a missing key, yields null. For example,
 * {"ri":"{\"aid\":\"7\"}"} gives "7" from getAid.
 */
package com.lorvedor.evlivemodule.util

import org.json.JSONObject

object RiParser {
    /**
     * Returns null instead of throwing: empty input is checked first, absent keys are tested with
     * has(), and parse errors are caught and printed.
     */
    private fun extractField(json: String?, field: String): String? {
        if (json == null || json.isEmpty()) return null
        return try {
            val jsonObject = JSONObject(json)
            if (jsonObject.has(field)) {
                jsonObject.getString(field)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * The "ri" text from the first call is the input of the second.
     */
    fun getAid(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "aid")
    }

    fun getCid(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "cid")
    }

    fun getGid(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "gid")
    }

    fun getHid(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "hid")
    }

    fun getMl(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "ml")
    }

    fun getTivl(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "tivl")
    }

    fun getUt(json: String?): String? {
        val riJson = extractField(json, "ri")
        return extractField(riJson, "ut")
    }
}
