/*
 * Reuses the seat menu sheet with a single invite row, titled by the seat number (position 3 gives
 * "3号麦"). Tapping the row closes the sheet and then passes the same position to onInvite, if one
 * was given.
 */
package com.qz.voiceroomsdk.dialog

import androidx.fragment.app.FragmentManager
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity

/** The host invites a friend to an empty seat (position from 1). */
object VoiceRoomInviteFriendDialog {
    fun show(fm: FragmentManager, ownerId: String?, roomId: String?, isHost: Boolean, position: Int, seatList: List<VoiceRoomSeatEntity>?,
             onInvite: ((Int) -> Unit)? = null) =
        MultiPeopleMicClickAvatarMoreActionDialog.show(fm, "${position}号麦", listOf(AvatarClickActionType.INVITE_FRIEND)) { _, dialog ->
            dialog.dismissDialog()
            onInvite?.invoke(position)
        }
}
