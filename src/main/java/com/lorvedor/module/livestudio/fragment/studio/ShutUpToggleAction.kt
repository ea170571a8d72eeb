/*
 * Flips the mute state held in the ShutUpParameter, shows a toast with the result, records the
 * change in ShutUpManager and pushes the updated mute list to the fragment's multi-people connect
 * fragment.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.livedatabus.ShutUpParameter

internal class ShutUpToggleAction(private val shutUpParameter: ShutUpParameter, private val fragment: LiveStudioFragment) :
    (String, String, Boolean) -> Unit {
    override fun invoke(string: String, string2: String, bool: Boolean) {
        // The flag is toggled first, so the branch below acts on the new state: a false flag
        // becomes true and takes the mute path.
        shutUpParameter.isShutUp = !shutUpParameter.isShutUp
        if (shutUpParameter.isShutUp) {
            ToastUtil.showToast(
                EVBaseNetworkClient.getAppContext(),
                "禁言成功"
            )
            ShutUpManager
                .updateShutUp(true, shutUpParameter.targetUserName)
            // The list is read after the update, so the connect fragment receives the change just
            // made.
            fragment.multiPeopleConnectFragment.setShutUpUserList(
                ShutUpManager.shutUpList
            )
        } else {
            ToastUtil.showToast(
                EVBaseNetworkClient.getAppContext(),
                "解除禁言成功"
            )
            // Both muting and unmuting update ShutUpManager and push its list to the connect fragment.
            ShutUpManager
                .updateShutUp(false, shutUpParameter.targetUserName)
            fragment.multiPeopleConnectFragment.setShutUpUserList(
                ShutUpManager.shutUpList
            )
        }
    }
}
