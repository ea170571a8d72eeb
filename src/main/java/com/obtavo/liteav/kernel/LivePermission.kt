/*
 * Business scene of a room; its type is sent as bizScene when a room is created, for example PAID
 * sends 7.
 */
package com.obtavo.liteav.kernel

enum class LivePermission(val type: Int) {
    /**
     * 公开房间
     */
    PUBLIC(0),

    /**
     * 分享房间
     */
    SHARE(1),

    /**
     * 私密房间
     */
    PRIVATE(2),

    /**
     * 亲友房
     */
    ALL_FRIENDS(3),

    /**
     * 部分亲友房
     */
    PART_FRIENDS(4),

    /**
     * 限制部分亲友房
     */
    PART_FRIENDS_LIMIT(5),

    /**
     * 付费房间
     */
    PAID(7),

    /**
     * 私聊房间
     */
    PRIVATE_CHAT(8),

    /**
     * 特殊房间
     */
    SPECIAL_LIVE(9),

    /**
     * 语音房
     */
    VOICE_ROOM(10),

    /**
     * 多人互动麦房间
     */
    MULTI_PEOPLE_MIC(11),

    /**
     * 云端直播房间
     */
    CLOUD_ROOM(12),
    /**
     * Codes run 0 to 5 and 7 to 12 with no constant for 6; UNKNOWN carries -1.
     */
    UNKNOWN(-1);

}
