package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.view.CommentInputData

/**
 * Sends a comment answering the user of the reply info (none when it is null) on the current channel.
 */
internal fun sendReplyComment(
    activity: StreamerActivity,
    content: String,
    replyUserInfo: CommentInputData?,
) {
    activity.messageManager.sendMessage(
        "comment",
        content,
        replyUserInfo?.userName,
        replyUserInfo?.nickname,
        activity.currentChannel(),
    )
}
