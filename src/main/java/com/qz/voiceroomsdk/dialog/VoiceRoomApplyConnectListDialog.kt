/*
 * Shows the voice room's pending seat requests as a bottom sheet, titled with their count. show
 * stores the list and listener on a new instance before showing it. onCreateView adds one row per
 * entity, labelled with entity.name, and a tap reports that entity to the listener twice, first as
 * a join request and then as a received ask, before closing the sheet.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity

/** The voice room's apply list: a row for each user who asked for a seat; a tap lets them on. */
class VoiceRoomApplyConnectListDialog : BaseBottomDialog() {
    /**
     * Every method has an empty default body, so an implementer overrides only the callbacks it
     * needs; this sheet itself calls just onJoinRequest and onAskForJoinReceived.
     */
    interface ApplyConnectListener {
        fun onJoinRequest(userInfo: AskForJoinVoiceRoomEntity) {}
        fun onAskForJoin(userInfo: AskForJoinVoiceRoomEntity) {}
        fun onApplyRejected(userId: String?) {}
        /** The host's screen: the user let on the mic, or refused. */
        fun onAskForJoinReceived(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
        fun onAskForJoinRejected(askForJoinVoiceRoomEntity: AskForJoinVoiceRoomEntity) {}
    }

    companion object {
        fun show(fm: FragmentManager, list: ArrayList<AskForJoinVoiceRoomEntity>, listener: ApplyConnectListener) =
            VoiceRoomApplyConnectListDialog().apply {
                applyList = list
                this.listener = listener
                show(fm, "VoiceRoomApplyConnectListDialog")
            }
    }

    private var applyList: List<AskForJoinVoiceRoomEntity> = emptyList()
    private var listener: ApplyConnectListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The count is the list size when the view is built, e.g. three applicants give "申请列表(3)".
        val rows = rowColumn(inflater.context, "申请列表(${applyList.size})")
        applyList.forEach { entity ->
            rows.addRow(entity.name) {
                listener?.onJoinRequest(entity)
                listener?.onAskForJoinReceived(entity)
                // The sheet closes after the first tapped applicant, so each opening handles one
                // user.
                dismissAllowingStateLoss()
            }
        }
        return rows
    }
}
