package com.lorvedor.sdk.network.response

/** A request the backend refused: its HTTP code, its message and any data it sent with them. */
class FailResponse<E>(val code: Int, val message: String?, val data: E? = null)
