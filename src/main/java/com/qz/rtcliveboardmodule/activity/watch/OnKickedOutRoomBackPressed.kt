/*
 * Triggers the host activity's back-press handling; does nothing once the fragment is detached.
 */
package com.qz.rtcliveboardmodule.activity.watch

class OnKickedOutRoomBackPressed(private val fragment: VoiceRoomRtcWatcherFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.activity?.onBackPressed()
    }
}
