/*
 * Relays a sent reply's text and CommentInputData to the watcher fragment's replyComment, passing
 * no third argument, unlike ReplyCommentCallback.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommentInputData

class AnchorReplyCommentCallback(private val fragment: VoiceRoomRtcWatcherFragment) : Function2<String, CommentInputData, Unit> {
    override fun invoke(str1: String, commentInputData: CommentInputData) {
        fragment.replyComment(str1, commentInputData)
    }
}
