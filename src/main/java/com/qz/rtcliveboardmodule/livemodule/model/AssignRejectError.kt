/*
 * Network-error handler for ignoring a designated PK invite: prints the trace and forwards the
 * throwable's message to the fail listener.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 忽略指定PK邀请失败回调
 */
class AssignRejectError(
    private val fail: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }

}
