package com.qz.voiceroomsdk.bean

import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity

/** A seat and its place in the grid. */
data class VoiceIndexBean(val seatEntity: VoiceRoomSeatEntity, val index: Int)

/** A seat and its place in the grid. */
data class MuteUserIndexBean(val seatEntity: VoiceRoomSeatEntity, val index: Int)
