package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.view.CommentInputData

/**
 * Null reply info sends the content with null user name, nickname and id.
 */
internal fun sendReplyComment(
    activity: StreamerActivity,
    content: String,
    replyUserInfo: CommentInputData?,
) {
    activity.messageManager.sendMessage(
        content,
        replyUserInfo?.userName,
        replyUserInfo?.nickname,
        replyUserInfo?.userId,
        activity.currentChannel(),
    )
}
