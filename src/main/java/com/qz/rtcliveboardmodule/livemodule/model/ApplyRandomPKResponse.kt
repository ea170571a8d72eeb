/*
 * Maps the response to an apply-for-PK request onto a status change and a listener call. Both a
 * success and the E_DUPLICATE code count as applied and call the success listener. Any other
 * failure resets the status to NONE and forwards the server message to the fail listener.
 */
package com.qz.rtcliveboardmodule.livemodule.model

import com.lorvedor.evlivemodule.net.model.PKModel

import android.text.TextUtils
import com.lorvedor.sdk.network.response.BaseResponse

/**
 * 申请PK请求结果回调
 */
class ApplyRandomPKResponse(
    private val type:String,
    private val model: PKModel,
    private val applySuccessListener: (() -> Unit)?,
    private val applyFailListener: ((String?) -> Unit)?
) : (BaseResponse<Any>) -> Unit {
    override fun invoke(response: BaseResponse<Any>) {
        //申请成功
        if (response.isSuccess) {
            //随机入池
            if (TextUtils.equals(type,"0")) {
                // Type "0" enters the random pool. A type other than "0" or "2" posts no status
                // here but still calls the success listener.
                model.statusLiveData.postValue(PKModel.PKStatus.RANDOM_PK_WAITING)
            } else if (TextUtils.equals("2",type)) {//单向PK
                model.statusLiveData.postValue(PKModel.PKStatus.ONE_WAY_PK_WAITING)
            }
            applySuccessListener?.invoke()
        } else {
            //重复申请，视为申请中
            if ("E_DUPLICATE" == response.code) {
                // For a duplicate, type "2" waits one-way and every other type, including unknown
                // ones, falls back to random waiting, unlike the success branch, where unknown
                // types post nothing.
                model.statusLiveData.postValue(if (TextUtils.equals("2", type)) PKModel.PKStatus.ONE_WAY_PK_WAITING else PKModel.PKStatus.RANDOM_PK_WAITING)
                applySuccessListener?.invoke()
            } else {
                //其他类型的异常，回到初始状态
                model.statusLiveData.postValue(PKModel.PKStatus.NONE)
                applyFailListener?.invoke(response.message)

            }

        }
    }
}
