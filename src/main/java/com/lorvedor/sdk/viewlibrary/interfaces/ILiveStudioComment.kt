package com.lorvedor.sdk.viewlibrary.interfaces

/** A comment in the room's list, as a reply to it reads it. */
interface ILiveStudioComment {
    val name: String?
    val nickname: String?
    val content: String?
    val logo: String?

    fun isReplyAllowed(): Boolean
}
