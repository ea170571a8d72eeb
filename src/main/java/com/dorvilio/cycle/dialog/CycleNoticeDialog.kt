/*
 * Shows the notice text in an alert over the current activity, or shows nothing if there is none;
 * its single button only closes it.
 */
package com.dorvilio.cycle.dialog

import androidx.appcompat.app.AlertDialog
import com.obtavo.app_base.lifecycle.ActivityStack

/** The cycle's notice in full. */
class CycleNoticeDialog(private val notice: String) {
    fun showDialog() {
        val activity = ActivityStack.instance.currentActivity() ?: return
        AlertDialog.Builder(activity).setTitle("圈子公告").setMessage(notice).setPositiveButton("知道了", null).show()
    }
}
