/*
 * Builds the price-difference dialog for a live video and connects its four listener callbacks to
 * the fragment, the media player, the payment helper and room re-entry. The dialog lives in
 * fragment.dialog, so later calls and every callback act on that same instance. The Long
 * difference is passed to the dialog as an Int.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.util.Log
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.util.PayDialogHelper

/**
 * 视频价格变化时，弹出补差价弹窗
 */
class ShowCompensationDialogAction(private val fragment: LiveStudioFragment, private val compensationPriceDifference:Long, private val videoModifyPrice: VideoModifyPrice?)  : ()->Unit{
    override fun invoke() {
        // The old dialog is dismissed so it is not left open when the field is overwritten.
        fragment.dialog?.dismiss()
        // Stays null when the fragment has no context; then no listener is set and nothing is
        // shown.
        fragment.dialog = fragment.context?.let { CompensationDialog(it, fragment.studioEntity.logourl, compensationPriceDifference.toInt()) }
        if (fragment.dialog != null) {
            fragment.dialog?.setListener(object : CompensationDialog.CompensationDialogListener {
                override fun onCancel() {
                    // Cancelling keeps the user in the room: it calls refresh on the dialog and
                    // pauses playback.
                    fragment.dialog?.refresh()
                    fragment.binding?.evMediaPlayerView?.pause()
                }

                override fun onPay() {
                    fragment.activity?.let {
                        // This callback runs only after a successful payment. It resets and
                        // dismisses the compensation dialog, then re-enters with the new vid.
                        PayDialogHelper.showPayDialog(it, videoModifyPrice?.vid) {
                            //这里需要进行支付成功后的流程
                            fragment.dialog?.reset()
                            fragment.dialog?.dismiss()
                            // Re-entry needs both the price message and a BaseRoomActivity host;
                            // otherwise a successful payment only closes the dialog.
                            val roomActivity = it as? BaseRoomActivity
                            if (videoModifyPrice != null && roomActivity != null) {
                                // Exceptions from re-entry are logged.
                                try {
                                    videoModifyPrice.vid?.let { vid ->
                                        LiveStudioManager.watchLiveRoom(roomActivity, vid)
                                    }
                                } catch (e: Exception) {
                                    Log.e("ShowCompensationDialogAction", "watchLiveRoom failed", e)
                                }
                            }
                        }
                    }
                }

                override fun onClose() {
                    //退出整个房间。
                    fragment.activity?.finish()
                }

                override fun onPayDismissed() {
                    // Closes the payment dialog opened from onPay, using the fragment's current
                    // activity.
                    fragment.activity?.let {
                        PayDialogHelper.dismissPayDialog(it)
                    }
                }
            })
        }
        // Shows only when not already visible, and prepare always runs right before show.
        if (fragment.dialog?.isShowing != true) {
            fragment.dialog?.prepare()
            fragment.dialog?.show()
        }
    }
}
