/*
 * Result handler for joining the designated PK queue, which maps the response onto a status and a
 * single listener call.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

import com.lorvedor.sdk.network.response.BaseResponse

/**
 * 进入指定PK队列 结果回调
 */
class AssignJoinResponse(
    private val model: PKModel,
    private val successListener: (() -> Unit)?,
    private val failListener: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        //申请成功
        if (response.isSuccess) {
            model.statusLiveData.postValue(PKModel.PKStatus.DESIGNATE_PK_WAITING)
            successListener?.invoke()
        } else {
            //已在队列中，视为申请中
            if ("E_PK_ASSIGN_APPLY_IN_QUEUE" == response.code) {
                model.statusLiveData.postValue(PKModel.PKStatus.DESIGNATE_PK_WAITING)
                successListener?.invoke()
            } else {
                //其他类型错误，回到none状态
                model.statusLiveData.postValue(PKModel.PKStatus.NONE)
                // Any other code posts NONE first and then forwards the server message, which may
                // be null.
                failListener?.invoke(response.message)
            }
        }
    }
}
