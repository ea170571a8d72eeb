package com.obtavo.datalayer_public_related.net.jetpack

import kotlinx.coroutines.Job

/** requestWithFlow under the short name the home module calls it by. */
fun <T> BaseViewModel.request(
    block: suspend () -> T,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {}
): Job = requestWithFlow(block, success, error)
