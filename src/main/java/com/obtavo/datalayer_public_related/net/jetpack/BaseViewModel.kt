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
    private val state = MutableStateFlow<ApiState>(ApiState.IdleState)

    init {
        handleIntents()
    }

    // 处理意图流
    private fun handleIntents() {
        viewModelScope.launch {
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
        block: suspend () -> T,
        success: (T) -> Unit,
        error: (AppException) -> Unit = {},
        isShowDialog: Boolean = false,
        isShowError: Boolean = true,
        loadingMessage: String = "请求网络中...",
        onStart: () -> Unit = {}
    ) = viewModelScope.launch {
        flow {
            emit(block())
        }
            .flowOn(Dispatchers.IO)
            .onStart {
                if (isShowDialog) state.value = ApiState.LoadingState(loadingMessage)
                onStart()
            }
            .onCompletion {
                if (isShowDialog) state.value = ApiState.HiddenState
                // onCompletion sits upstream of catch, so it runs first and resets to IdleState;
                // catch then sets ErrorState, which stays as the final state after a failure.
                state.value = ApiState.IdleState
            }
            .catch {
                it.printStackTrace()
                val ex = ExceptionMapper.map(it)
                // Errors with an empty message are not shown, but the error callback still
                // receives them.
                if (isShowError && ex.errorMsg.isNotEmpty()) {
                    state.value = ApiState.ErrorState(ex)
                }
                error.invoke(ex)
            }
            .collect {
                success(it)
            }
    }

    // 从状态流中收集值并处理
    fun collectState(
        lifecycleScope: LifecycleCoroutineScope,
        collector: FlowCollector<ApiState>
    ) {
        lifecycleScope.launch {
            getState().collect(collector)
        }
    }

    /**
     * 复位展示状态
     * */
    fun resetState() {
        state.value = ApiState.HiddenState
    }

    /**
     * 获取当前状态
     * */
    fun getState(): StateFlow<ApiState> {
        return state
    }

    //内部可修改状态（通过MutableStateFlow更新）
    protected fun getMutableState(): MutableStateFlow<ApiState> {
        return state
    }

    // 将意图发送到通道
    fun sendIntent(intent: MVIIntent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    fun showLoading(loadingMessage: String?) {
        // A null message becomes an empty string.
        state.value = ApiState.LoadingState(loadingMessage ?: "")
    }

    protected fun updateState(newState: ApiState) {
        state.update { newState }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the channel ends the receiveAsFlow collection started in init.
        intentChannel.close()
    }
}
