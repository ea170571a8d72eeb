/*
 * Supplies a new MultiPeopleConnectWatchFragment on each invocation, as a stateless singleton
 * factory function.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.qz.voiceroomsdk.fragment.MultiPeopleConnectWatchFragment

internal object MultiPeopleConnectWatchFragmentProvider : () -> MultiPeopleConnectWatchFragment {
    override fun invoke(): MultiPeopleConnectWatchFragment {
        return MultiPeopleConnectWatchFragment.newInstance()
    }
}
