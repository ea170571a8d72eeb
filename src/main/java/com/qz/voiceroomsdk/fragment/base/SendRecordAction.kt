/*
 * Callback that wraps a received string and the fragment's room id in a SendMessageAction for the
 * listen view model.
 */
package com.qz.voiceroomsdk.fragment.base

import com.qz.voiceroomsdk.model.CloudListenEvents

/**
 * 本地录制完成后的回调：把结果字符串连同房间 id 交给 ViewModel
 */
internal class SendRecordAction(
    private val fragment: BaseCloudListenRoomFragement,
) : (String) -> Unit {
    override fun invoke(message: String) {
        // The room id is read on each call, not at construction.
        fragment.getListenViewModel().sendEvent(
            CloudListenEvents.SendMessageAction(
                fragment.getRoomId(),
                message
            )
        )
    }
}
