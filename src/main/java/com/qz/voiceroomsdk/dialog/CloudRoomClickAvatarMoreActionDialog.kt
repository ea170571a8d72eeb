package com.qz.voiceroomsdk.dialog

import androidx.fragment.app.FragmentManager
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.RightsManagement

/** The cloud-listen room's avatar menus, shown as the seat menu sheet. */
object CloudRoomClickAvatarMoreActionDialog {
    /** The host's own avatar: mute or unmute self, mute all, invite, decorate the mic. */
    fun showAvatarMore(
        fm: FragmentManager, title: String, isMuted: Boolean, viewModel: BaseViewModel?,
        performing: (MultiPeopleMicClickAvatarMoreActionDialog.Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit,
    ) = MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, listOf(
        if (isMuted) AvatarClickActionType.UN_MUTE else AvatarClickActionType.MUTE, AvatarClickActionType.ALL_MUTE,
        AvatarClickActionType.INVITE_FRIEND, AvatarClickActionType.DECORATE_MICPHONE), performing)

    /** Another user's host avatar: the card and a gift for all; taking off the mic, shutting up and kicking out
     * only for one whose rights are above the target's. */
    fun showHostHeadMore(
        fm: FragmentManager, target: String?, roomId: String?, title: String, isMuted: Boolean,
        selfRight: RightsManagement, targetRight: RightsManagement, viewModel: BaseViewModel?, isShutUp: Boolean,
        performing: (MultiPeopleMicClickAvatarMoreActionDialog.Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit,
    ) {
        val types = mutableListOf(AvatarClickActionType.USER_INFORMATION, AvatarClickActionType.SEND_GIFT)
        if (selfRight != RightsManagement.ORDINARY_USER && selfRight.ordinal < targetRight.ordinal) {
            types += listOf(AvatarClickActionType.KICK_OUT_ROOM,
                if (isShutUp) AvatarClickActionType.CANCELPROHIBITION else AvatarClickActionType.PROHIBITION,
                AvatarClickActionType.KIKE_OUT_ROOM)
        }
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, title, types, performing)
    }
}
