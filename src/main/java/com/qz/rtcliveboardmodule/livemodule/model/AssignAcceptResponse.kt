/*
 * Result handler for accepting a designated PK: success calls the success listener, any failure
 * forwards the response message, and no status is posted.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.sdk.network.response.BaseResponse

/**
 * 同意指定PK的结果回调
 */
class AssignAcceptResponse(
    private val success: (() -> Unit)?,
    private val fail: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        if (response.isSuccess) {
            success?.invoke()
        } else {
            fail?.invoke(response.message)
        }
    }

}
