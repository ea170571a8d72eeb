package com.talteren.network.bean

/**
 * One backpack item: tool id and name, icon, how many are held and how many one use takes, its kind
 * (type) and the end of its validity ("yyyy-MM-dd HH:mm:ss", empty for no end); check marks the
 * selected row.
 */
data class PackageGift(
    val tool_id: Int,
    val tool_name: String?,
    val icon_url: String?,
    var number: Int,
    val use_number: Int = 1,
    val type: Int,
    val limit_end_time: String? = null,
    var check: Boolean = false,
)
