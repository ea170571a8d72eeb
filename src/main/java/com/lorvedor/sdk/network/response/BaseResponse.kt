package com.lorvedor.sdk.network.response

/** The backend's answer with a result code ("ok" on success, else an error code), its message and data. */
class BaseResponse<T>(val code: String?, val message: String?, val data: T?) {
    val isSuccess: Boolean
        get() = code == "ok"
}
