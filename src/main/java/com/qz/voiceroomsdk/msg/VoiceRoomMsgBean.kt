package com.qz.voiceroomsdk.msg

import com.obtavo.liteav.msg.AVKernelVoiceRoomMsgModelRoomInDown
import com.obtavo.liteav.msg.MediaKNVoiceRoomMsgModelChangeSeat
import com.obtavo.liteav.msg.MediaKernelMsgBean
import com.obtavo.liteav.msg.MediaKernelMsgBeanData
import com.obtavo.liteav.msg.MediaKernelMsgModelDissolve
import com.obtavo.liteav.msg.MediaKernelPrtMsgBean

// The room topics carry the same envelope and models as the kernel topic: one class each, under the names
// this package reads them by.
typealias VoiceRoomMsgBean = MediaKernelMsgBean
typealias VoiceRoomMsgBeanData = MediaKernelMsgBeanData
typealias VoiceRoomMsgModelRoomInDown = AVKernelVoiceRoomMsgModelRoomInDown
typealias VoiceRoomMsgModelChangeSeat = MediaKNVoiceRoomMsgModelChangeSeat
typealias VoiceRoomMsgModelDissolve = MediaKernelMsgModelDissolve
typealias VoiceONSeatMsgBean = MediaKernelPrtMsgBean
