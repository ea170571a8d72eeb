/*
 * Handles a completed mute or unmute: flips the parameter's flag, toasts the outcome, records it
 * in ShutUpManager, and passes the updated list to fragment.fragment.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil
import com.talteren.network.livedatabus.ShutUpParameter

class ShutUpResultHandler(private val parameter: ShutUpParameter, private val fragment: VoiceRoomRtcWatcherFragment) : Function3<String, String, Boolean, Unit> {
    override fun invoke(str1: String, str2: String, isShutUp: Boolean) {
        // The new state comes from inverting the stored flag, not from the isShutUp argument.
        parameter.isShutUp = !parameter.isShutUp
        if (parameter.isShutUp) {
            ToastUtil.show(EVBaseNetworkClient.appContext(), "禁言成功")
        } else {
            ToastUtil.show(EVBaseNetworkClient.appContext(), "解除禁言成功")
        }
        //更新本地数据
        ShutUpManager.updateShutUp(parameter.isShutUp, parameter.targetUserName)
        // Skipped when fragment.fragment is null; ShutUpManager has already been updated.
        fragment.fragment?.setShutUpUserList(ShutUpManager.getShutUpList())
    }
}
