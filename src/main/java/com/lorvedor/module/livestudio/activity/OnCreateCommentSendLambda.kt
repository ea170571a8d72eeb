package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.view.CommentInputData

/**
 * Sends comment text to the activity's current channel.
 */
internal class OnCreateCommentSendLambda(
    private val activity: StreamerActivity,
) : (String, CommentInputData?) -> Unit {
    override fun invoke(content: String, commentInputData: CommentInputData?) {
        // A comment message: the text, the user it answers (name, nickname; none without input data), the channel.
        activity.messageManager.sendMessage(
            "comment",
            content,
            commentInputData?.userName,
            commentInputData?.nickname,
            activity.currentChannel(),
        )
    }
}
