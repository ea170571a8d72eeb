package com.lorvedor.module.livestudio.util

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.lorvedor.module.livestudio.R
import com.talteren.bridge.pay.PayHelper
import java.util.WeakHashMap

/**
 * Plain stand-in for the paid live's pay dialog (payment is the billing service, not part of this build): the
 * dialog offers the recharge screen of the payment module's stand-in, where nothing is bought, so the live
 * stays unpaid and onPaid is never called.
 */
object PayDialogHelper {
    private val dialogs = WeakHashMap<Activity, AlertDialog>()

    fun showPayDialog(activity: Activity, vid: String?, onPaid: () -> Unit) {
        dismissPayDialog(activity)
        dialogs[activity] = AlertDialog.Builder(activity)
            .setMessage(R.string.compensation_pay)
            .setPositiveButton(R.string.compensation_recharge) { _, _ -> PayHelper.openRecharge(activity, true) }
            .show()
    }

    fun dismissPayDialog(activity: Activity) {
        dialogs.remove(activity)?.dismiss()
    }
}
