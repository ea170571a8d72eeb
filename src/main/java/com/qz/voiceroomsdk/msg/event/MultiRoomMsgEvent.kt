package com.qz.voiceroomsdk.msg.event

import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.qz.voiceroomsdk.msg.MultiRoomMsgModelLianMai

/** A multi-room (连麦) message: posted on the app's event bus and as a state to the anchor's screen. */
open class MultiRoomMsgEvent(val model: MultiRoomMsgModelLianMai?) : ApiState()
