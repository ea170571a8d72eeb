/*
 * Network-error handler for sending a designated PK invite: prints the trace and forwards the
 * throwable's message to the fail listener.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 发起指定PK邀请 网络请求错误回调
 */
class AssignInviteError(
    private val fail: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }

}
