/*
 * Network-error handler for quitting the designated PK queue: prints the trace and reports a fixed
 * message, and the status is not changed.
 */
package com.qz.rtcliveboardmodule.livemodule.model

/**
 * 退出指定PK队列异常回调
 */
class AssignQuitError(
    private val failListener: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        failListener?.invoke("退出指定PK队列异常")
    }

}
