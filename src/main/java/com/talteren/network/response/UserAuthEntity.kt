package com.talteren.network.response

/** One account bound to the user: type is "phone", "qq", "weixin" or "sina". */
class UserAuthEntity {
    var type: String? = null
}
