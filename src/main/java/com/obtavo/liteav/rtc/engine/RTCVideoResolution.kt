/*
 * Video resolutions; each label string is what parseResolution matches against.
 */
package com.obtavo.liteav.rtc.engine

enum class RTCVideoResolution(val resolution: String) {
    P_1080("1080"), P_720("720"), P_540("540"), P_360("360")
}
