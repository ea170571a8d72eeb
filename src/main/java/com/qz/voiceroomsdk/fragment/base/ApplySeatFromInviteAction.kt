/*
 * Zero-argument callback that calls BaseCloudListenRoomFragement.applyForSeat for this fragment
 * using the invite message.
 */
package com.qz.voiceroomsdk.fragment.base

import com.qz.voiceroomsdk.msg.VoiceRoomInviteMsgBean

/**
 * 邀请消息回调：按消息的 index - 1 处理麦位
 */
internal class ApplySeatFromInviteAction(
    private val fragment: BaseCloudListenRoomFragement,
    private val msg: VoiceRoomInviteMsgBean,
) : () -> Unit {
    /**
     * Subtracts one from the index: index 3 passes 2.
     */
    override fun invoke() = BaseCloudListenRoomFragement.applyForSeat(fragment, msg.index - 1)
}
