/*
 * Sealed set of room events, each wrapping one decoded message model, which AVKernelMsgManager
 * writes to its state. OnSeat, ConnectOtherRoomState and ChangeSeat take nullable data, while
 * Dissolve, JinYanState and RoomOn always carry a model.
 */
package com.obtavo.liteav.msg

import com.obtavo.datalayer_public_related.net.jetpack.ApiState

sealed class AVKernelMsgEvent : ApiState() {

    //同意上麦
    data class AVKernelVoiceSdkOnSeat(val data: MediaKernelPrtMsgBean?) : AVKernelMsgEvent()

    //跨房连麦申请
    data class AVKernelConnectOtherRoomState(val data: MediaKernelPrtMsgBean?) : AVKernelMsgEvent()

    //解散
    data class AVKernelVoiceSdkRoomDissolve(val data: MediaKernelMsgModelDissolve) : AVKernelMsgEvent()

    //禁麦 开麦
    data class AVKernelVoiceSdkRoomJinYanState(val data: MediaKernelVoiceRoomMsgModelSeatIndexState) :
        AVKernelMsgEvent()

    //人麦上下
    data class AVKernelVoiceSdkRoomOn(val data: AVKernelVoiceRoomMsgModelRoomInDown) : AVKernelMsgEvent()

    //换麦
    data class AVKernelVoiceSdkChangeSeat(
        val data: MediaKNVoiceRoomMsgModelChangeSeat?,
    ) : AVKernelMsgEvent()

}
