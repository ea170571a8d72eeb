/*
 * Shows the comment input dialog on the watcher fragment's child fragment manager, filled from the
 * AtParameter's name and target user, and routes the sent comment back through
 * AtCommentSendCallback.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.talteren.network.livedatabus.AtParameter

class AtCommentDialogAction(private val fragment: VoiceRoomRtcWatcherFragment, private val parameter: AtParameter) {
    fun invoke() {
        CommendInputDialogFragment.Companion.show(fragment.childFragmentManager, parameter.name, parameter.targetUserName, AtCommentSendCallback(fragment))
    }
}
