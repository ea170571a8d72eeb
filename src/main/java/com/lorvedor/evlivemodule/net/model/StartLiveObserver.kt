/*
 * Turns the start-live result into calls on two listeners: the entity on success, and otherwise
 * the fail listener with either a message or a throwable.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.net.response.StartLiveEntity
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.FailResponse

class StartLiveObserver(
    private val startLiveListener: ((StartLiveEntity) -> Unit),
    private val startLiveFailListener: ((String?, Throwable?) -> Unit)
) : BaseObserver<StartLiveEntity, Any>() {

    override fun onSuccess(t: StartLiveEntity) {
        startLiveListener.invoke(t)
    }

    override fun onFail(e: FailResponse<Any>?) {
        // The throwable is null here, and the message is also null when e is null.
        startLiveFailListener.invoke(e?.message, null)
    }

    override fun onOtherError(e: Throwable) {
        startLiveFailListener.invoke(null, e)
    }

}
