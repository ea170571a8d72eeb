/*
 * A base ViewModel that keeps one ApiState flow for the UI and a queue of MVIIntent values for
 * subclasses. Intents sent through sendIntent, dispatch or sendEvent go into an unlimited channel.
 * A coroutine started at construction drains that channel in order and passes each intent to
 * handleIntent. The requestWithFlow method and its request wrappers run a suspend call on the IO
 * dispatcher, move the state through loading, hidden, idle or error, and then call the caller's
 * callbacks. Screens read the state with collectState or observeState inside a lifecycle scope.
 */
package com.obtavo.datalayer_public_related.net.jetpack

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {

    // 意图处理通道
    private val intentChannel = Channel<MVIIntent>(Channel.UNLIMITED)
    /**
     * Starts Idle. Because this is a StateFlow, a collector that falls behind sees only the latest
     * value, so it may miss the brief Hidden state that reset sets just before Idle.
     */
    private val state = MutableStateFlow<ApiState>(ApiState.IdleState)

    init {
        // Collection starts in the constructor, so every intent sent later is queued and handled
        // for as long as viewModelScope lives.
        handleIntents()
    }

    // 处理意图流
    private fun handleIntents() {
        viewModelScope.launch {
            // Each intent is received once and handled one at a time. A slow handleIntent holds
            // back every intent after it.
            intentChannel.receiveAsFlow().collect {
                handleIntent(it)
            }
        }
    }

    // 子类实现意图处理
    open fun handleIntent(intent: MVIIntent) {}

    /**
     * 在IO线程执行请求，按需展示加载/错误状态，并回调结果
     */
    fun <T> requestWithFlow(
        netRequest: suspend () -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = {},
        isShowDialog: Boolean = false,
        isShowError: Boolean = true,
        loadingMessage: String = "请求网络中...",
        onStart: () -> Unit = {}
    ) = viewModelScope.launch {
        // Loading ends (Hidden, then Idle) before the result is handed on, so the state a success or
        // error callback sets is the one that stays.
        val reset = {
            if (isShowDialog) state.value = ApiState.HiddenState
            state.value = ApiState.IdleState
        }
        // netRequest is called inside the flow builder, so flowOn moves only this call to IO. The
        // onStart, catch and collect blocks stay in viewModelScope's context.
        flow {
            emit(netRequest())
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                if (isShowDialog) state.value = ApiState.LoadingState(loadingMessage)
                onStart()
            }
            .onCompletion {
                // onCompletion sits upstream of catch, so after a failure it runs first; catch then
                // sets ErrorState, which stays as the final state.
                if (it != null) reset()
            }
            .catch {
                it.printStackTrace()
                val ex = ExceptionMapper.map(it)
                // When isShowError is false, or the mapped message is empty, the state stays Idle
                // after reset, and only the error callback reports the failure.
                if (isShowError && ex.errorMsg.isNotEmpty()) {
                    state.value = ApiState.ErrorState(ex)
                }
                error.invoke(ex)
            }
            .collect {
                reset()
                success(it)
            }
    }

    /**
     * Uses the defaults: no loading state, and an error state for any failure that has a message.
     */
    fun <T> requestWithFlow(netRequest: suspend () -> T, onSuccess: (T) -> Unit) =
        requestWithFlow(netRequest, success = onSuccess)

    /** requestWithFlow as other modules call it: a loading state for isResourceCount, an error state for pageCall. */
    fun <T> request(
        block: suspend () -> T,
        blockSuccess: (T) -> Unit,
        blockError: (AppException) -> Unit = {},
        isResourceCount: Boolean = false,
        pageCall: Boolean = false
    ) = requestWithFlow(block, blockSuccess, blockError, isShowDialog = isResourceCount, isShowError = pageCall)

    /**
     * isResourceCount and pageCall both default to false, so this overload sets neither a loading
     * state nor an error state.
     */
    fun <T> request(block: suspend () -> T, onSuccess: (T) -> Unit, onFailure: (AppException) -> Unit) =
        request(block, blockSuccess = onSuccess, blockError = onFailure)

    // 从状态流中收集值并处理
    fun collectState(
        lifecycleScope: LifecycleCoroutineScope,
        collector: FlowCollector<ApiState>
    ) {
        lifecycleScope.launch {
            getState().collect(collector)
        }
    }

    /** collectState with a plain function, as the voice rooms call it. */
    fun observeState(lifecycleScope: LifecycleCoroutineScope, onState: (ApiState) -> Unit) =
        collectState(lifecycleScope) { onState(it) }

    /**
     * 复位展示状态
     * */
    fun resetState() {
        // Sets Hidden, not Idle.
        state.value = ApiState.HiddenState
    }

    /**
     * 获取当前状态
     * */
    fun getState(): StateFlow<ApiState> {
        return state
    }

    //内部可修改状态（通过MutableStateFlow更新）
    protected val mutableState: MutableStateFlow<ApiState>
        get() = state

    /**
     * mutableState, stateFlow, getState and getUiState all return the same backing flow.
     */
    protected val stateFlow: MutableStateFlow<ApiState>
        get() = state

    fun getUiState(): StateFlow<ApiState> = state

    // 将意图发送到通道
    fun sendIntent(intent: MVIIntent) {
        viewModelScope.launch {
            // The channel is unlimited, so send does not wait for handleIntent. Cancelling
            // viewModelScope drops any launch that has not sent yet.
            intentChannel.send(intent)
        }
    }

    fun dispatch(intent: MVIIntent) = sendIntent(intent)

    fun sendEvent(intent: MVIIntent) = sendIntent(intent)

    fun showLoading(loadingMessage: String?) {
        // A null message becomes an empty string, so LoadingState always gets a non-null text.
        state.value = ApiState.LoadingState(loadingMessage ?: "")
    }

    protected fun updateState(newState: ApiState) {
        state.update { newState }
    }

    protected fun emitState(newState: ApiState) = updateState(newState)

    protected fun postState(newState: ApiState) = updateState(newState)

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends the receiveAsFlow collection started in handleIntents.
        intentChannel.close()
    }
}
