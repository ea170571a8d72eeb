package com.obtavo.datalayer_public_related.net.jetpack

/** What a screen shows while a request runs: loading, done, an error, a tip. */
sealed class UiState : ApiState() {
    data class Loading(val message: String?) : UiState()
    object Complete : UiState()
    data class Error(val error: AppException) : UiState()
    data class Tip(val message: String?) : UiState()
}
