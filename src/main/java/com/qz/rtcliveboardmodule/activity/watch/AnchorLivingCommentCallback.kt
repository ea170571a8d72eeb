/*
 * Forwards the text and input data from a comment-input callback unchanged to the watcher
 * fragment's replyComment.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommentInputData

class AnchorLivingCommentCallback(private val fragment: VoiceRoomRtcWatcherFragment) : Function2<String, CommentInputData, Unit> {
    override fun invoke(str1: String, str2: CommentInputData) {
        fragment.replyComment(str1, str2)
    }
}
