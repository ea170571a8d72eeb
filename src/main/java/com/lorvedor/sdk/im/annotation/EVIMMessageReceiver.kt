package com.lorvedor.sdk.im.annotation

/** The kinds of IM (private letter) messages. */
enum class MessageType {
    UNKNOWN, TEXT, SEEK_TEXT, IMAGE, RED_ENVELOPE, PRIVATE_CHAT, VIDEO, GIFT, LIVE, TRANSFER, HOOK_UP, OPEN_RED_ENVELOPE, VOICE_ROOM
}

/** Marks a method of an object registered with EVIMClient that takes each received message of the filter's types. */
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMMessageReceiver(val monitorFilter: Array<MessageType> = [])

/** Marks a method of an object registered with EVIMClient that takes the new unread count (Int?) after it changes. */
@Target(AnnotationTarget.FUNCTION)
annotation class EVIMUnreadMessageCountChanged
