/*
 * Result handler for sending a designated PK invite: on success it posts PK_INVITING and then
 * calls the success listener; on failure it leaves the status unchanged and forwards the response
 * message.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

import com.lorvedor.sdk.network.response.BaseResponse

/**
 * 发起邀请 结果回调
 */
class AssignInviteResponse(
    private val model: PKModel,
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            model.statusLiveData.postValue(PKModel.PKStatus.PK_INVITING)
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }

}
