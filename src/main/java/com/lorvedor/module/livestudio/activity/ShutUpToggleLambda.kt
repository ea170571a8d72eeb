/*
 * Toggles mute for the user named in a shared ShutUpParameter, then shows a success toast for the
 * new state. It records that state in ShutUpManager and passes the manager's updated list to the
 * activity's multi-people fragment.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.network.livedatabus.ShutUpParameter

internal class ShutUpToggleLambda(
    private val shutUpParameter: ShutUpParameter,
    private val activity: StreamerActivity,
) : (String, String, Boolean) -> Unit {
    override fun invoke(
        messageId: String,
        uniqueNickname: String,
        isShutUp: Boolean,
    ) {
        // The new state comes from flipping the stored flag, not from the isShutUp argument, so
        // the branch below follows the flipped value; messageId and uniqueNickname are not read.
        shutUpParameter.isShutUp = !shutUpParameter.isShutUp
        if (shutUpParameter.isShutUp) {
            ToastUtil.show(EVBaseNetworkClient.appContext, "禁言成功")
            ShutUpManager.setShutUpState(isShutUp = true, shutUpParameter.targetUserName)
            activity.multiPeopleFragment.setShutUpUserList(ShutUpManager.shutUpUserList())
        } else {
            ToastUtil.show(EVBaseNetworkClient.appContext, "解除禁言成功")
            // Both muting and unmuting update ShutUpManager and the fragment's list.
            ShutUpManager.setShutUpState(isShutUp = false, shutUpParameter.targetUserName)
            activity.multiPeopleFragment.setShutUpUserList(ShutUpManager.shutUpUserList())
        }
    }
}
