/*
 * Shows a bottom sheet with one tappable row for each action added to its Builder, in the order
 * added. Each row's click passes the dialog itself to its action, so the action can close it with
 * dismissDialog.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager

/** A bottom sheet of actions, a row each, made by its Builder. */
class BottomActionCustomDialog(fragmentManager: FragmentManager? = null) : BaseBottomDialog(fragmentManager) {
    /**
     * Kept only in memory; BaseBottomDialog closes a dialog the system rebuilds, so a rebuilt one
     * with an empty list is not kept open.
     */
    private val actions = mutableListOf<Pair<String, (BottomActionCustomDialog) -> Unit>>()

    class Builder(fragmentManager: FragmentManager) {
        private val dialog = BottomActionCustomDialog(fragmentManager)

        fun addAction(text: String, onClick: (BottomActionCustomDialog) -> Unit) = apply { dialog.actions += text to onClick }
        fun build() = dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = rowColumn(inflater.context, null)
        actions.forEach { (text, onClick) -> rows.addRow(text) { onClick(this) } }
        return rows
    }

    /**
     * Allowing state loss lets an action close the dialog even after the activity has saved its
     * state.
     */
    fun dismissDialog() = dismissAllowingStateLoss()
}
