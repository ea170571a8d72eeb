/*
 * Lets the user choose whether the live shows its programme list. Only the confirm button calls
 * onConfirm, passing the box's current state; closing the dialog any other way passes nothing.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.R

/** Whether the live shows its programme list: confirming hands the choice on. */
class ProgrammesDialog(private val checked: Boolean = false, private val onConfirm: (Boolean) -> Unit = {}) : BaseBottomDialog() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // The box is set again from the constructor value each time the view is created, so a
            // change that was never confirmed is not kept.
            val show = CheckBox(context).apply { setText(R.string.live_prepare_programmes); isChecked = checked }
            addView(show)
            addView(Button(context).apply {
                setText(R.string.live_prepare_confirm)
                setOnClickListener { onConfirm(show.isChecked); dismiss() }
            })
        }
}
