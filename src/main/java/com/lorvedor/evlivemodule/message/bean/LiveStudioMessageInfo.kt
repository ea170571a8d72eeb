package com.lorvedor.evlivemodule.message.bean

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo

/** A poll's answer from the message server. */
data class LiveStudioMessageInfo(val data: LiveStudioMessageEntity?)

/** What one poll brought: each part is absent when nothing of its kind happened. */
data class LiveStudioMessageEntity(
    val liveStudioRealTimeInfo: LiveStudioRealTimeInfo?,
    val sti: LiveStudioRealTimeInfo?,
    val selfPermissionUpdateInfo: Map<String, Any>?,
    val watchingUserList: ArrayList<LiveStudioUserInfo>?,
    val liveTitle: String?,
    val topic: Map<String, Any>?,
    val joinUserList: ArrayList<LiveStudioUserInfo>?,
    val leaveUserList: ArrayList<LiveStudioUserInfo>?,
    val commentList: ArrayList<LiveStudioCommentInfo>?,
    val giftList: ArrayList<LiveStudioGiftInfo>?,
    val redEnvelopeList: ArrayList<LiveStudioRedEnvelopeInfo>?,
    val shutUpUserList: ArrayList<LiveStudioUserInfo>?,
    val customMessage: List<Any>?
)
