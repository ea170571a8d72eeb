/*
 * Supplies a new VoiceRoomWatchFragment from its create factory on every invocation.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.qz.voiceroomsdk.fragment.VoiceRoomWatchFragment

object VoiceRoomWatchFragmentProvider : Function0<VoiceRoomWatchFragment> {
    override fun invoke(): VoiceRoomWatchFragment {
        return VoiceRoomWatchFragment.create()
    }
}
