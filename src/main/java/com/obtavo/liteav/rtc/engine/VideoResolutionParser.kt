/*
 * Maps a resolution label back to its enum and falls back to the lowest resolution.
 */
package com.obtavo.liteav.rtc.engine

/**
 * For example, "720" gives P_720, while null, "360" or any unknown text gives P_360.
 */
fun parseResolution(value: String?): RTCVideoResolution {
    return when (value) {
        RTCVideoResolution.P_1080.resolution -> {
            RTCVideoResolution.P_1080
        }

        RTCVideoResolution.P_720.resolution -> {
            RTCVideoResolution.P_720
        }

        RTCVideoResolution.P_540.resolution -> {
            RTCVideoResolution.P_540
        }

        else -> {
            RTCVideoResolution.P_360
        }
    }
}
