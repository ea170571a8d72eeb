/*
 * Builds a bottom-sheet menu of seat actions from a list of AvatarClickActionType values. A
 * companion show sets the title, items and action callback on a new instance before showing it,
 * and onCreateView then turns each item into a row whose tap passes the item and this dialog to
 * the callback. The callback decides whether to close the menu, through dismissDialog, and
 * onClosed runs after any dismissal.
 */
package com.qz.voiceroomsdk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

/** The menu of a multi-people mic seat: a title and one row for each action. */
class MultiPeopleMicClickAvatarMoreActionDialog : BaseBottomDialog() {
    /**
     * Wraps one action type, which the callback reads to tell which row was tapped.
     */
    class Item(val type: AvatarClickActionType)

    private var title: String? = null
    private var items: List<Item> = emptyList()
    private var doAction: ((Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit)? = null
    /** Told when the menu goes. */
    var onClosed: (() -> Unit)? = null

    /**
     * Runs on every dismissal, whether it comes from dismissDialog or from the user closing the
     * sheet.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        // Called after the base dismissal has run, so the listener sees the sheet already
        // dismissing.
        onClosed?.invoke()
    }

    companion object {
        /** Your own seat: mute or unmute by the seat's audio, and leaving the mic. */
        fun show(
            fm: FragmentManager, title: String, hasAudio: Boolean, viewModel: BaseViewModel?,
            doAction: (Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit,
        ) = show(fm, title, listOf(if (hasAudio) AvatarClickActionType.MUTE else AvatarClickActionType.UN_MUTE,
            AvatarClickActionType.TERMINATE_MIC_CONNECTION), doAction)

        /**
         * Fills the fields on the fresh instance before show, so onCreateView finds them set; rows
         * keep the order of types, e.g. [MUTE, TERMINATE_MIC_CONNECTION] puts the mute row first.
         */
        fun show(
            fm: FragmentManager, title: String, types: List<AvatarClickActionType>,
            doAction: (Item, MultiPeopleMicClickAvatarMoreActionDialog) -> Unit,
        ) = MultiPeopleMicClickAvatarMoreActionDialog().also {
            it.title = title
            it.items = types.map { type -> Item(type) }
            it.doAction = doAction
            it.show(fm, "MultiPeopleMicClickAvatarMoreActionDialog")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = rowColumn(inflater.context, title)
        // Each row hands this dialog to the callback along with its item, so the caller can close
        // the sheet from inside the handler.
        items.forEach { item -> root.addRow(item.type.title) { doAction?.invoke(item, this) } }
        return root
    }

    /**
     * Uses dismissAllowingStateLoss, so a row callback can close the sheet even after the host's
     * state has been saved.
     */
    fun dismissDialog() = dismissAllowingStateLoss()
}
