package com.lorvedor.sdk.im

/**
 * A voice-room protocol message from IM, posted on the flow event bus under this class's name: a request
 * to take a seat, a cross-room connection request, a seat invitation or its refusal (each a JSON object, or null).
 */
class VoiceRoomPrtMsgEvent(val data: Data) {
    class Data(
        val request_remote_user_on_seat: Any?,
        val connect_other_room: Any?,
        val onReceiveNewInvitation: Any? = null,
        val onRejectInvitation: Any? = null
    )
}
