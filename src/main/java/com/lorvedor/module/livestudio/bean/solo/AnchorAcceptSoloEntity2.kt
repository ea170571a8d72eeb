package com.lorvedor.module.livestudio.bean.solo

import java.io.Serializable

/** An accepted 1v1 call: the room to enter, and who called. */
class AnchorAcceptSoloEntity2 : Serializable {
    var vid: String? = null
    var anchor: Boolean = false
    var clientName: String? = null
}
