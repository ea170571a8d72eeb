package com.talteren.network.bean.voice

/** A voice room's manager. */
class VoiceRoomManagerEntity(val name: String?)
