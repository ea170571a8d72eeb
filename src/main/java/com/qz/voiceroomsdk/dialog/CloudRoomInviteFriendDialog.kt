package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.brivatix.ui.dialog.BaseBottomDialog
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.loadApplyList

/** The host invites a user to a seat: the users who asked to join, a row each; a tap sends the invitation. */
class CloudRoomInviteFriendDialog : BaseBottomDialog() {
    companion object {
        fun show(fm: FragmentManager, roomId: String?, hostName: String?, isHost: Boolean, position: Int, roomInfo: Any?) =
            CloudRoomInviteFriendDialog().apply {
                arguments = Bundle().apply { putString("roomId", roomId); putInt("position", position) }
                show(fm, "CloudRoomInviteFriendDialog")
            }
    }

    private val viewModel: CloudListenControllerViewModel by viewModels()

    // It builds its content again itself.
    override val closedWhenRebuilt get() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val roomId = arguments?.getString("roomId")
        val rows = rowColumn(inflater.context, "邀请上${arguments?.getInt("position")}号麦")
        viewModel.request({ loadApplyList(roomId) }, { list ->
            list.forEach { entity ->
                rows.addRow(entity.user.nickname ?: entity.user.name) {
                    viewModel.sendIntent(CloudListenEvents.InviteUpHostWheatIntent(roomId, entity.user.name))
                    dismissAllowingStateLoss()
                }
            }
        }, {})
        return rows
    }
}
