package com.brivatix.ui.dialog

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils

/** A dialog over the whole screen, its content centred, shown on the activity in front. */
abstract class BaseCenterDialog : DialogFragment() {
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** Called once the dialog is gone. */
    open fun onDismiss() {}

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    fun showDialog() {
        show((ActivityUtils.getTopActivity() as FragmentActivity).supportFragmentManager, javaClass.simpleName)
    }
}
