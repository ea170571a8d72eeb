/*
 * Singleton supplier that builds a new MultiPeopleConnectAnchorFragment through its newInstance
 * factory on each invocation.
 */
package com.lorvedor.module.livestudio.activity

import com.qz.voiceroomsdk.fragment.MultiPeopleConnectAnchorFragment

internal object MultiPeopleFragmentFactory : () -> MultiPeopleConnectAnchorFragment {
    override fun invoke(): MultiPeopleConnectAnchorFragment =
        MultiPeopleConnectAnchorFragment.newInstance()
}
