package com.qz.video.bean.chat

/** Messages that arrive by IM. */
class IMReceiveEntity {
    /** An incoming 1v1 call from user. */
    class UserCall {
        var user: String? = null
    }
}
