package com.qz.voiceroomsdk.event

/** A user left the live room. */
class DissOutLiveRoomEvent(val isLeaveRoomUser: String?)
