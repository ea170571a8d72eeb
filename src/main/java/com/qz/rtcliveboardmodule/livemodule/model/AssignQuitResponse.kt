/*
 * Result handler for quitting the designated PK queue: success posts NONE and calls the success
 * listener, while failure keeps the current status and forwards the response message.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

import com.lorvedor.sdk.network.response.BaseResponse

class AssignQuitResponse(
    private val model: PKModel,
    private val successListener: (() -> Unit)?,
    private val failListener: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            //退出成功，回到初始状态
            model.statusLiveData.postValue(PKModel.PKStatus.NONE)
            successListener?.invoke()
        }else{
            //退出失败
            failListener?.invoke(response.message)
        }
    }

}
