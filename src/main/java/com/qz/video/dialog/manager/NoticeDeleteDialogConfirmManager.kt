/*
 * Shows a centered confirmation dialog for deleting a live notice and runs the caller's callback
 * only when the positive button is pressed.
 */
package com.qz.video.dialog.manager

import androidx.fragment.app.FragmentActivity
import com.brivatix.ui.dialog.CustomCenterDialog
import com.sugarmeet.R

object NoticeDeleteDialogConfirmManager {

    fun showNoticeDeleteDialog(
        activity: FragmentActivity?,
        confirmClick: () -> Unit
    ) {
        // With no activity there is no fragment manager to host the dialog, so nothing is shown
        // and confirmClick never runs.
        if (activity == null) return
        CustomCenterDialog.Builder(activity.supportFragmentManager)
            .setTitle(activity.getString(R.string.dialog_title_confirm_delete_live_notice))
            // Cancel does nothing besides closing the dialog
            .setNegativeButton("取消") { }
            .setPositiveButton("确定") { confirmClick() }
            .build()
            .show()

    }
}
