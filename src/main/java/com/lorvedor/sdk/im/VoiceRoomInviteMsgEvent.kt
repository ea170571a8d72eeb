package com.lorvedor.sdk.im

/** A private letter from IM inviting to a voice room, posted on the flow event bus under this class's name. */
class VoiceRoomInviteMsgEvent(val data: Data) {
    class Data(val privateLetterMessage: PrivateLetterMessage?)
    class PrivateLetterMessage(val messageContent: String?)
}
