/*
 * Network-error handler for applying to a random PK: prints the trace, posts NONE so the model
 * returns to its initial status, then reports a fixed message instead of the throwable's own.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

//网络请求错误回调
class ApplyRandomPKError(
    private val model: PKModel,
    private val applyFailListener: ((String?) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        model.statusLiveData.postValue(PKModel.PKStatus.NONE)
        applyFailListener?.invoke("申请随机PK异常")
    }

}
