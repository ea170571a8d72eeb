package com.lorvedor.sdk.im.bean

import java.io.Serializable

/** A private letter's seat invitation or its refusal. */
class PrivateLetterInviteStatusMessageEntity(val roomId: String?, val fromUserId: String?, val toUserId: String?) : Serializable
