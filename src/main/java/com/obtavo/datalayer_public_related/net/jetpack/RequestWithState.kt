package com.obtavo.datalayer_public_related.net.jetpack

import kotlinx.coroutines.Job

/** A request whose loading shows as a state while it runs (LoadingState, then HiddenState). */
fun <T> BaseViewModel.requestWithState(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onFailure: (AppException) -> Unit
): Job = requestWithFlow(block, onSuccess, onFailure, isShowDialog = true)
