package com.obtavo.liteav.rtc.engine

/**
 * 描述: 接口返回状态码
 *
 **/
enum class RTCCode(code: Int) {
    /**
     * Status handed to the connectOtherRoom and enterRoom callbacks together with a message.
     */
    SUCCESS(200), FAIL(-1)
}
