/*
 * Adapts the comment input's send callback to the fragment's leInputSend, adding whether the
 * current comment allows replies.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.lorvedor.module.livestudio.view.CommentInputData
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment

internal class ReplyCommentAction(private val fragment: LiveStudioFragment, private val iLiveStudioComment: ILiveStudioComment?) : (String?, CommentInputData?)->Unit {
    override fun invoke(text: String?, commentInputData: CommentInputData?) {
        // The reply flag is null when no comment object was given.
        fragment.leInputSend(
            text,
            commentInputData,
            iLiveStudioComment?.isReplyAllowed()
        )
    }
}
