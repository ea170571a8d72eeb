package com.obtavo.domainlayer_public_related.model

import java.io.Serializable

/** A gift to send: its goods id, how many, and its name and picture. */
data class GiftCountInfo(val goodsId: String, val number: Int, val name: String? = null, val pic: String? = null) : Serializable
