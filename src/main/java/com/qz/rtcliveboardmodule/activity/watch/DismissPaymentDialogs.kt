/*
 * Passed as the payment dialog's callback; resets and then dismisses the fragment's compensation
 * dialog, if one exists.
 */
package com.qz.rtcliveboardmodule.activity.watch

class DismissPaymentDialogs(private val fragment: VoiceRoomRtcWatcherFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.compensationDialog?.reset()
        fragment.compensationDialog?.dismiss()
    }
}
