package com.obtavo.datalayer_public_related.net.jetpack

import kotlinx.coroutines.Job

/** requestWithFlow under the name other modules call it by. */
fun <T> BaseViewModel.launchRequest(
    netRequest: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit
): Job = requestWithFlow(netRequest, success, error)
