/*
 * Ends the switchLive chain by ignoring the final emitted value and reporting success with the
 * start entity stored in the shared Ref, while failures pass a message or a throwable as in
 * StartLiveObserver.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.FailResponse

import kotlin.jvm.internal.Ref

class SwitchLiveObserver(
    private val startLiveEntityRef: Ref.ObjectRef<StartLiveEntity>,
    private val switchLiveSuccessListener: ((StartLiveEntity) -> Unit),
    private val switchLiveFailListener: ((String?, Throwable?) -> Unit)
) : BaseObserver<Any, Any>() {

    override fun onFail(e: FailResponse<Any>?) {
        switchLiveFailListener.invoke(e?.message, null)
    }

    override fun onOtherError(e: Throwable) {
        switchLiveFailListener.invoke(null, e)
    }

    override fun onSuccess(t: Any) {
        // If the Ref was never filled, neither listener is called.
        startLiveEntityRef.element?.let { startLiveEntity ->
            switchLiveSuccessListener.invoke(startLiveEntity)
        }
    }

}
