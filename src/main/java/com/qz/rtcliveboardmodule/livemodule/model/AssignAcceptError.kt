/*
 * Network-error handler for accepting a designated PK: prints the trace and forwards the
 * throwable's message to the fail listener.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 同意指定PK的网络请求失败回调
 */
class AssignAcceptError(
    private val fail: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }

}
