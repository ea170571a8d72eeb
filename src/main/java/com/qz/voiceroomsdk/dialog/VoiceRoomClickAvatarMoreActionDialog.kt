package com.qz.voiceroomsdk.dialog

import androidx.fragment.app.FragmentManager
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

private typealias OnItem = (MultiPeopleMicClickAvatarMoreActionDialog.Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit

/** The voice room's seat menus, shown as the seat menu sheet. */
object VoiceRoomClickAvatarMoreActionDialog {
    /** Your own seat: mute or unmute, and leaving the mic. */
    fun showForMuteAction(fm: FragmentManager, title: String, isMute: Boolean, viewModel: BaseViewModel?, onItemClick: OnItem) =
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, listOf(
            if (isMute) AvatarClickActionType.UN_MUTE else AvatarClickActionType.MUTE, AvatarClickActionType.TERMINATE_MIC_CONNECTION), onItemClick)

    /** Another user's seat, for the host or a manager: mute, take off the mic, the user's card, a gift. */
    fun showForUser(fm: FragmentManager, userId: String?, ownerId: String?, title: String, isMute: Boolean, viewModel: BaseViewModel?,
                    onItemClick: OnItem) =
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, listOf(
            if (isMute) AvatarClickActionType.UN_MUTE else AvatarClickActionType.MUTE, AvatarClickActionType.KICK_OUT_ROOM,
            AvatarClickActionType.USER_INFORMATION, AvatarClickActionType.SEND_GIFT), onItemClick)

    /** The host's menu of a seated user: mute, take off the mic, card, gift, and the managers for a manager's seat. */
    fun show(fm: FragmentManager, userId: String?, roomId: String?, title: String, isMute: Boolean, isCurrentUser: Boolean,
             viewModel: BaseViewModel?, onItemClick: OnItem, onDialogClosed: () -> Unit) =
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, listOfNotNull(
            if (isMute) AvatarClickActionType.UN_MUTE else AvatarClickActionType.MUTE, AvatarClickActionType.KICK_OUT_ROOM,
            AvatarClickActionType.USER_INFORMATION, AvatarClickActionType.SEND_GIFT,
            AvatarClickActionType.MANAGE_ROOM_MANAGER.takeIf { isCurrentUser }), onItemClick).also { it.onClosed = onDialogClosed }

    /** The host's room management: their own mic, inviting, the managers, muting everyone; only for the room's owner. */
    fun showRoomManage(fm: FragmentManager, title: String, ownerId: String?, isCurrentUser: Boolean, viewModel: BaseViewModel?,
                       onItemClick: OnItem) = if (!isCurrentUser) null else
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, listOf(AvatarClickActionType.MUTE, AvatarClickActionType.UN_MUTE,
            AvatarClickActionType.INVITE_FRIEND, AvatarClickActionType.MANAGE_ROOM_MANAGER, AvatarClickActionType.ALL_MUTE,
            AvatarClickActionType.UN_ALL_MUTE), onItemClick)
}
