package com.obtavo.datalayer_public_related.net.jetpack

import com.lorvedor.sdk.network.observer.ResponseObserver
import retrofit2.HttpException
import java.io.IOException

/** Turns what a request threw into an AppException: the backend's refusal, a network failure or another error. */
object ExceptionMapper {
    const val NETWORK_ERROR = -1
    const val UNKNOWN_ERROR = -2

    @JvmStatic
    fun map(throwable: Throwable): AppException = when (throwable) {
        is AppException -> throwable
        is HttpException -> ResponseObserver.toFailResponse<Any>(throwable).let {
            AppException(it.code, it.message ?: "", throwable)
        }
        is IOException -> AppException(NETWORK_ERROR, "网络连接失败", throwable)
        else -> AppException(UNKNOWN_ERROR, throwable.message ?: "", throwable)
    }
}
