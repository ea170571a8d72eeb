/*
 * Dialog callback that rejects a received revenge request through the activity's PK model; the
 * dialog argument is never used.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.sdk.viewlibrary.dialog.pk.PKReceivedRevengeApplyDialog

internal class RevengeApplyRejectLambda(
    private val activity: StreamerActivity,
) : (PKReceivedRevengeApplyDialog) -> Unit {
    override fun invoke(dialog: PKReceivedRevengeApplyDialog) {
        activity.mPKModel.rejectRevenge()
    }
}
