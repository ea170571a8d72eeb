package com.brivatix.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** A centred dialog with a title, a message and up to two buttons, made by its Builder; a button's action gets the dialog. */
class CustomCenterDialog : DialogFragment() {
    private var fm: FragmentManager? = null
    private var title: String? = null
    private var message: String? = null
    private var negative: Pair<String, (CustomCenterDialog) -> Unit>? = null
    private var positive: Pair<String, (CustomCenterDialog) -> Unit>? = null
    private var positiveColor = 0

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // What it was built with is not saved: one that the system makes again (after a rotation) is closed.
        if (savedInstanceState != null) dismiss()
        val builder = AlertDialog.Builder(requireContext()).setTitle(title).setMessage(message)
        negative?.let { (text, onClick) -> builder.setNegativeButton(text) { _, _ -> onClick(this) } }
        positive?.let { (text, onClick) -> builder.setPositiveButton(text) { _, _ -> onClick(this) } }
        return builder.create()
    }

    fun show() {
        fm?.let { show(it, TAG) }
    }

    fun showDialog() = show()

    class Builder(private val fm: FragmentManager) {
        private val dialog = CustomCenterDialog().also { it.fm = fm }

        fun setTitle(title: String) = apply { dialog.title = title }
        fun setMessage(message: String?) = apply { dialog.message = message }
        fun setNegativeButton(text: String, onClick: (CustomCenterDialog) -> Unit) = apply { dialog.negative = text to onClick }
        fun setPositiveButton(text: String, onClick: (CustomCenterDialog) -> Unit) = apply { dialog.positive = text to onClick }
        /** textColor 0 keeps the theme's colour. */
        fun setPositiveButton(text: String, textColor: Int, onClick: (CustomCenterDialog) -> Unit) =
            setPositiveButton(text, onClick).apply { dialog.positiveColor = textColor }
        fun build() = dialog
    }

    override fun onStart() {
        super.onStart()
        if (positiveColor != 0) (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(positiveColor)
    }

    companion object {
        const val TAG = "CustomCenterDialog"
    }
}
