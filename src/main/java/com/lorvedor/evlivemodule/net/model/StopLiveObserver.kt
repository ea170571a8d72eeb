/*
 * Maps the stop-live result onto two listeners: the stop entity on success, and a no-argument fail
 * listener for both failure paths.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.sdk.network.observer.BaseObserver
import com.lorvedor.sdk.network.response.FailResponse

class StopLiveObserver(
    private val stopSuccessListener: ((AnchorLiveStopEntity) -> Unit),
    private val stopFailListener: (() -> Unit)
) :
    BaseObserver<AnchorLiveStopEntity, Any>() {
    override fun onSuccess(t: AnchorLiveStopEntity) {
        stopSuccessListener.invoke(t)
    }

    override fun onFail(e: FailResponse<Any>?) {
        // Failure details are dropped, so callers cannot tell a server failure from another error.
        stopFailListener.invoke()
    }

    override fun onOtherError(e: Throwable) {
        stopFailListener.invoke()
    }
}
