package com.obtavo.datalayer_public_related.net.jetpack

/** A failed request as the screens show it: a code and a message. */
class AppException(val errCode: Int, val errorMsg: String, cause: Throwable? = null) : Exception(errorMsg, cause)
