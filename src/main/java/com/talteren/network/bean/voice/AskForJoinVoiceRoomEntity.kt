package com.talteren.network.bean.voice

/** A user asking for a voice-room seat (index from 1). */
class AskForJoinVoiceRoomEntity(val name: String?, val index: Int?)
