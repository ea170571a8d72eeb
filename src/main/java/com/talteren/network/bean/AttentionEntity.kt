package com.talteren.network.bean

/** A recommended user to follow; check marks the ones chosen. */
class AttentionEntity {
    var name: String? = null
    var nickname: String? = null
    var logoUrl: String? = null
    var check: Boolean = false
}
