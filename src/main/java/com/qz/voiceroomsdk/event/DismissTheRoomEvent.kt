package com.qz.voiceroomsdk.event

/** The voice room was dissolved; who saw it. */
class DismissTheRoomEvent(val userId: String?)
