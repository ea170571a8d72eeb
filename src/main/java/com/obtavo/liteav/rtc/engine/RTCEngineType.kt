/*
 * Engine kind; asking getOrCreateInstance for a kind other than the current one rebuilds the
 * engine.
 */
package com.obtavo.liteav.rtc.engine

enum class RTCEngineType(val label: String) {
    TRCT("腾讯云"),
    AGORA_RTC("声网")
}
