package com.lorvedor.evlivemodule.message.bean.message

/** The messages of a live as the message server sends them; a comment's style is the channel it was sent on (1 fans, else public). */
data class LiveStudioCommentInfo(val name: String?, val nickname: String?, val content: String?, val style: Int = 0)

/**
 * A gift sent: gift id, combo id, sender, count; the sender's nickname and avatar, the receiver (toName), the custom
 * animation files (gm, gcm) with their interval and repeat (gintvl, gcple), the regular animations it adds (gl), ls and
 * gne as the combo animation takes them.
 */
data class LiveStudioGiftInfo(
    val gid: String?, val gcid: String?, val name: String?, val count: Int,
    val nickname: String? = null, val avatar: String? = null, val toName: String? = null, val ls: String? = null,
    val gne: String? = null, val gm: String? = null, val gcm: String? = null, val gintvl: String? = null,
    val gcple: String? = null, val gl: List<Int>? = null,
)

data class LiveStudioUserInfo(val name: String?, val nickname: String?)

data class LiveStudioRedEnvelopeInfo(val code: String?, val name: String?)

data class LiveStudioRealTimeInfo(var watchingCount: Int, var videoType: Int, var liveActionStatus: Int, var liveStatus: Int, val riceBallCount: Long = 0)
