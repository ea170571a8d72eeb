package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.view.CommentInputData

/**
 * Sends comment text to the activity's current channel.
 */
internal class OnCreateCommentSendLambda(
    private val activity: StreamerActivity,
) : (String, CommentInputData?) -> Unit {
    override fun invoke(content: String, commentInputData: CommentInputData?) {
        // Null input data sends the text with null user name, nickname and id.
        activity.messageManager.sendMessage(
            content,
            commentInputData?.userName,
            commentInputData?.nickname,
            commentInputData?.userId,
            activity.currentChannel(),
        )
    }
}
