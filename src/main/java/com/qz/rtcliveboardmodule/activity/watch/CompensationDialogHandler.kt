/*
 * Reacts to a compensation dialog's buttons: cancel refreshes the fragment's current dialog, close
 * finishes the host activity, pay opens the payment dialog and then enters the live room for the
 * priced video, and a dismissed payment closes the payment dialog.
 */
package com.qz.rtcliveboardmodule.activity.watch

import android.util.Log
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.util.PayDialogHelper

class CompensationDialogHandler(private val fragment: VoiceRoomRtcWatcherFragment, private val price: VideoModifyPrice?) : CompensationDialog.CompensationDialogListener {
    override fun onCancel() {
        fragment.compensationDialog?.refresh()
    }

    override fun onClose() {
        fragment.activity?.finish()
    }

    override fun onPay() {
        // The whole pay path is skipped once the fragment has no activity.
        fragment.activity?.let { activity ->
            PayDialogHelper.showPayDialog(activity, price?.vid, DismissPaymentDialogs(fragment))
            val roomActivity = activity as BaseRoomActivity
            if (price != null) {
                try {
                    // A null vid returns from onPay without entering the room, although the
                    // payment dialog above is already open.
                    LiveStudioManager.watchLiveRoom(roomActivity, price.vid ?: return)
                } catch(e: Exception) {
                    // failures here are logged
                    Log.e("CompensationDialogHandler", "watchLiveRoom failed", e)
                }
            }
        }
    }

    override fun onPayDismissed() {
        fragment.activity?.let { activity ->
            PayDialogHelper.dismissPayDialog(activity)
        }
    }
}
