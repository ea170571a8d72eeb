/*
 * Replaces any open compensation dialog with one built from the anchor's avatar and price
 * difference, wires its buttons to CompensationDialogHandler and shows it.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.dialog.CompensationDialog

class ShowCompensationDialog(private val fragment: VoiceRoomRtcWatcherFragment, private val compensationPriceDifference: Long, private val videoModifyPrice: VideoModifyPrice?) : Function0<Unit> {
    override fun invoke() {
        // Closes the previous dialog before the field is overwritten.
        fragment.compensationDialog?.dismiss()
        fragment.compensationDialog = fragment.context?.let { context ->
            CompensationDialog(
                context,
                fragment.anchorInfo.anchorAvatar,
                compensationPriceDifference.toInt()
            )
        }

        fragment.compensationDialog?.setListener(CompensationDialogHandler(fragment, videoModifyPrice))

        // Skipped when no dialog was built, since null does not equal false.
        if (fragment.compensationDialog?.isShowing == false) {
            fragment.compensationDialog?.prepare()
            fragment.compensationDialog?.show()
        }
    }
}
