package com.lorvedor.module.livestudio.converter

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentItem
import com.obtavo.app_base.BaseApplication
import com.sugarmeet.R
import com.talteren.network.bean.studio.RedEnvelop

/** Turns the message server's room messages into what the room's views show. */
object LiveStudioInfoConverter {

    /** Comments carry the anchor's fans group (name and level) when the room has one. */
    fun convertToCommentInfo(comments: List<LiveStudioCommentInfo>, groupName: String?, level: Int?): List<LiveStudioCommentItem> {
        val fansGroup = groupName?.let { if (level != null) "$it $level" else it }
        return comments.map { LiveStudioCommentItem(it.name, it.nickname, it.content, fansGroup = fansGroup) }
    }

    fun convertGiftToComment(gifts: List<LiveStudioGiftInfo>): List<LiveStudioCommentItem> = gifts.map {
        val content = BaseApplication.getContext().getString(R.string.live_studio_gift_comment, it.gid, it.count)
        LiveStudioCommentItem(it.name, it.name, content, isUserComment = false)
    }

    /** The names shown for joining users: the nickname, or the user name where it has none. */
    fun convertUserJoinItems(users: List<LiveStudioUserInfo>): List<String> = users.map { it.nickname ?: it.name.orEmpty() }

    fun convertUserJoinAnimList(users: List<LiveStudioUserInfo>): List<String> = convertUserJoinItems(users)

    /** A red envelope from a room message, in the form the room's envelope list holds. */
    fun convertRedEnvelope(redEnvelop: RedEnvelop) = LiveStudioRedEnvelopeInfo(redEnvelop.code, redEnvelop.name)

    fun convertRedEnvelopeList(redEnvelopes: List<LiveStudioRedEnvelopeInfo>): List<LiveStudioRedEnvelopeInfo> = redEnvelopes.toList()
}
