/*
 * Participant role that EngineInitInfo carries when entering a room.
 */
package com.obtavo.liteav.rtc.engine

enum class RTCRole {
    // 主播
    RTCRoleAnchor,

    // 观众
    RTCRoleAudience,


}
