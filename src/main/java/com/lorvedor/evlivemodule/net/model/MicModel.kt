/*
 * Opens or closes multi-person mic linking for a vid through BaseViewModel.requestWithFlow, giving
 * it the LinkMicApi call, a success lambda that ignores the response and an error lambda that
 * forwards AppException.errorMsg.
 */
package com.lorvedor.evlivemodule.net.model

import com.lorvedor.evlivemodule.http.api.LinkMicApi
import com.obtavo.datalayer_public_related.net.jetpack.AppException
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class MicModel : BaseViewModel() {
    /**
     * 关闭多人连麦
     */
    fun MultiPeopleToCloseLinkMic(
        vid: String?,
        successListener: (() -> Unit)?,
        failListener: ((String) -> Unit)?
    ) {
        // Both listeners are nullable, and a null one simply drops that outcome.
        requestWithFlow({
            LinkMicApi.closeMultiPeopleLinkMic(vid)
        }, { successListener?.invoke() }, { it: AppException ->
            failListener?.invoke(it.errorMsg)
        })
    }

    /**
     * 打开多人连麦
     */
    fun MultiPeopleToOpenLinkMic(
        vid: String?,
        successListener: (() -> Unit)?,
        failListener: ((String) -> Unit)?
    ) {
        requestWithFlow({
            LinkMicApi.openMultiPeopleLinkMic(vid)
        }, { successListener?.invoke() }, { it: AppException ->
            failListener?.invoke(it.errorMsg)
        })
    }
}
