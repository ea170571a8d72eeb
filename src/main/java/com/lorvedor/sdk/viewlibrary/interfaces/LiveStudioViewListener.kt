package com.lorvedor.sdk.viewlibrary.interfaces

/** What the room's comment list hands on: the comment the anchor answers. */
interface LiveStudioViewListener {
    fun onReplyComment(iLiveStudioComment: ILiveStudioComment?)
}
