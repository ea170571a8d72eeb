/*
 * Lists the room's managers in a bottom sheet titled with their count. show copies the given list
 * with toList before storing it, so later changes to the caller's list don't alter the rows. Each
 * row is labelled with manager.name, and a tap hands that manager to onManager and then dismisses
 * the sheet.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.network.bean.voice.VoiceRoomManagerEntity

/** The voice room's managers: a row for each; a tap hands that manager to onManager. */
class VoiceRoomManagerListDialog : BaseBottomDialog() {
    companion object {
        fun show(fm: FragmentManager, list: List<VoiceRoomManagerEntity>, onManager: (VoiceRoomManagerEntity) -> Unit) =
            VoiceRoomManagerListDialog().apply {
                managers = list.toList()
                this.onManager = onManager
                show(fm, "VoiceRoomManagerListDialog")
            }
    }

    private var managers: List<VoiceRoomManagerEntity> = emptyList()
    private var onManager: ((VoiceRoomManagerEntity) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Two managers give the title "管理员(2)"; an empty list gives "管理员(0)" and no rows.
        val rows = rowColumn(inflater.context, "管理员(${managers.size})")
        managers.forEach { manager ->
            rows.addRow(manager.name) {
                // The callback runs before the sheet is dismissed.
                onManager?.invoke(manager)
                dismissAllowingStateLoss()
            }
        }
        return rows
    }
}
