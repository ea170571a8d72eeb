package com.talteren.network.response

import java.io.Serializable

/** One account bound to the user: type is "phone", "qq", "weixin" or "sina". */
class UserAuthEntity : Serializable {
    var type: String? = null
}
