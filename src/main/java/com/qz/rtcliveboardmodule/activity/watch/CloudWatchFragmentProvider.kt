/*
 * Supplies a fresh CloudListenRoomFragment from its newInstance factory each time it is invoked.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.qz.voiceroomsdk.fragment.CloudListenRoomFragment

object CloudWatchFragmentProvider : Function0<CloudListenRoomFragment> {
    override fun invoke(): CloudListenRoomFragment {
        return CloudListenRoomFragment.newInstance()
    }
}
