/*
 * Forwards a submitted reply to the fragment's replyComment together with whether the given
 * comment allows replies; that flag is null when no comment was supplied.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommentInputData
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment

class ReplyCommentCallback(private val fragment: VoiceRoomRtcWatcherFragment, private val iLiveStudioComment: ILiveStudioComment?) : Function2<String, CommentInputData, Unit> {
    override fun invoke(str1: String, str2: CommentInputData) {
        fragment.replyComment(str1, str2, iLiveStudioComment?.isReplyAllowed())
    }
}
