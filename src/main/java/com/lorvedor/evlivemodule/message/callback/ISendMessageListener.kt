package com.lorvedor.evlivemodule.message.callback

/** Told whether a sent message reached the message server. */
interface ISendMessageListener {
    fun onSendSuccess(type: String)
    fun onSendFailed(type: String, t: Throwable)
}
