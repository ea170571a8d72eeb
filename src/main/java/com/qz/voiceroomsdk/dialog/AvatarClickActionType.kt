package com.qz.voiceroomsdk.dialog

/** What a seat or avatar menu item does, with its label. */
enum class AvatarClickActionType(val title: String) {
    MUTE("静音"), UN_MUTE("解除静音"), ALL_MUTE("全员静音"), UN_ALL_MUTE("解除全员静音"), INVITE_FRIEND("邀请好友"),
    DECORATE_MICPHONE("装扮麦位"), USER_INFORMATION("个人资料"), KICK_OUT_ROOM("抱下麦"), KIKE_OUT_ROOM("踢出房间"),
    SEND_GIFT("送礼物"), PROHIBITION("禁言"), CANCELPROHIBITION("解除禁言"), TERMINATE_MIC_CONNECTION("下麦"),
    MANAGE_ROOM_MANAGER("管理员")
}
