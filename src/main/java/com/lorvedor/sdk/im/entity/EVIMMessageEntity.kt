package com.lorvedor.sdk.im.entity

import com.lorvedor.sdk.im.annotation.MessageType

/** A private letter the IM server delivered: its kind, sender and text; read once the letters are shown. */
data class EVIMMessageEntity(val type: MessageType, val from: String?, val content: String?) {
    var read = false
}
