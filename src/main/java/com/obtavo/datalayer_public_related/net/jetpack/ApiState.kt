package com.obtavo.datalayer_public_related.net.jetpack

/**
 * A state a view model posts to its screen. Open, so that the states of each module (in other
 * packages) extend it.
 */
open class ApiState {
    object IdleState : ApiState()
    class LoadingState(val message: String) : ApiState()
    object HiddenState : ApiState()
    class ErrorState(val error: AppException) : ApiState()

    companion object {
        /** The idle and loading states under the names the live module uses. */
        val Idle: ApiState get() = IdleState
        val Loading: ApiState get() = LoadingState("")
    }
}
