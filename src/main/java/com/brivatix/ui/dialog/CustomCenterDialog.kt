package com.brivatix.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A centred question with a negative and a positive button. */
class CustomCenterDialog : DialogFragment() {
    private var builder: Builder? = null

    class Builder(private val fragmentManager: FragmentManager) {
        internal var title: String? = null
        internal var negative: Pair<String, (CustomCenterDialog) -> Unit>? = null
        internal var positive: Pair<String, (CustomCenterDialog) -> Unit>? = null

        fun setTitle(title: String) = apply { this.title = title }
        fun setNegativeButton(text: String, onClick: (CustomCenterDialog) -> Unit) = apply { negative = text to onClick }
        fun setPositiveButton(text: String, onClick: (CustomCenterDialog) -> Unit) = apply { positive = text to onClick }
        fun build() = CustomCenterDialog().also { it.builder = this }
        internal fun show(dialog: CustomCenterDialog) = dialog.show(fragmentManager, TAG)
    }

    fun show() = builder?.show(this)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = builder
        val dialog = AlertDialog.Builder(requireContext()).setTitle(b?.title)
        b?.negative?.let { (text, onClick) -> dialog.setNegativeButton(text) { _, _ -> onClick(this) } }
        b?.positive?.let { (text, onClick) -> dialog.setPositiveButton(text) { _, _ -> onClick(this) } }
        return dialog.create()
    }

    companion object {
        const val TAG = "CustomCenterDialog"
    }
}
