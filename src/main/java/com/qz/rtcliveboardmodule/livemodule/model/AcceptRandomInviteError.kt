/*
 * Error handler for accepting a random PK invite: prints the stack trace, then forwards the
 * throwable's message, which may be null, to the optional fail listener.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 同意随机PK邀请 失败回调
 */
class AcceptRandomInviteError(private val fail: ((String?) -> Unit)?) :
    (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        fail?.invoke(throwable.message)
    }

}
