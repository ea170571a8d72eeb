package com.obtavo.liteav.rtc.engine

import com.obtavo.app_base.lifecycle.ApplicationScopeViewModelProvider
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * 描述: RTC 事件传递
 *
 **/
class RtcMessageListener : BaseViewModel() {
    companion object {
        fun getInstance(): RtcMessageListener =
            ApplicationScopeViewModelProvider.Companion.getViewModel(RtcMessageListener::class.java)
    }

    private val events = MutableSharedFlow<RtcEvent>(extraBufferCapacity = Int.MAX_VALUE)

    /** Every event in order; the state flow keeps only the latest, so back-to-back events can pass it by. */
    val messageFlow: SharedFlow<RtcEvent> = events

    /**
     * Equal data-class events posted back to back would otherwise look like no change; Idle in
     * between makes every post new.
     */
    fun postUiState(mBaseUiState: RtcEvent) {
        //先清空事件 在发送 保证新事件会通知
        updateState(ApiState.IdleState)
        updateState(mBaseUiState)
        events.tryEmit(mBaseUiState)

    }
}
