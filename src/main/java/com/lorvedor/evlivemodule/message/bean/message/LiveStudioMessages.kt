package com.lorvedor.evlivemodule.message.bean.message

/** The messages of a live as the message server sends them. */
data class LiveStudioCommentInfo(val name: String?, val nickname: String?, val content: String?)

data class LiveStudioGiftInfo(val gid: String?, val gcid: String?, val name: String?, val count: Int)

data class LiveStudioUserInfo(val name: String?, val nickname: String?)

data class LiveStudioRedEnvelopeInfo(val code: String?, val name: String?)

data class LiveStudioRealTimeInfo(var watchingCount: Int, var videoType: Int, var liveActionStatus: Int, var liveStatus: Int)
