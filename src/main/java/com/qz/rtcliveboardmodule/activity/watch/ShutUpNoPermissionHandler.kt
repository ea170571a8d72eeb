/*
 * Failure callback for a mute request: whatever its arguments, it shows a no-permission toast
 * through the network client's application context.
 */
package com.qz.rtcliveboardmodule.activity.watch

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.ToastUtil

object ShutUpNoPermissionHandler : Function5<String, String, Boolean, String?, Throwable?, Unit> {
    override fun invoke(str1: String, str2: String, isShutUp: Boolean, style: String?, throwable: Throwable?) {
        ToastUtil.show(EVBaseNetworkClient.appContext(), "没有权限")
    }
}
