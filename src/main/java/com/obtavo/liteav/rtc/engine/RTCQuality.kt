package com.obtavo.liteav.rtc.engine

import java.io.Serializable

/**
 * 网络质量：quality 取值用来表示当前的网络质量
 */
class RTCQuality(
    val userId: String? = null,
    val quality: Int = 1
) : Serializable
