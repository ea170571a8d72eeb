/*
 * Describes one gift recipient: a required name, optional ids, profile and seat fields, and a
 * mutable enabled flag and head point; Java-serializable.
 */
package com.obtavo.datalayer_user_related.bean

import java.io.Serializable

class GiftTarget(
    val name: String,  // 不为空
    var isEnable: Boolean = true,
    val vid: String? = null,
    val pkId: String? = null,
    val nickName: String? = null,
    val headUrl: String? = null,
    val giftBizId: String? = null,
    val seatIndex: Int? = null,  // seatIndex 表示麦位
    var headPoint: IntArray? = null,
) : Serializable
