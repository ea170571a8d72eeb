/*
 * Network-error handler for joining the designated PK queue: prints the trace, resets the status
 * to NONE and reports a fixed message rather than the throwable's.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

/**
 * 进入指定PK队列 错误回调
 */
class AssignJoinError(
    private val model: PKModel,
    private val failListener: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        model.statusLiveData.postValue(PKModel.PKStatus.NONE)
        failListener?.invoke("进入队列异常")
    }

}
