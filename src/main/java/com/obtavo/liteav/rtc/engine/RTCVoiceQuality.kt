/*
 * Audio quality presets; EngineInitInfo defaults to AudioQualityDefault.
 */
package com.obtavo.liteav.rtc.engine

enum class RTCVoiceQuality(quality: Int) {
    // 语音音质
    AudioQualitySpeech(1),

    // 默认音质
    AudioQualityDefault(2),

    // 音乐音质
    AudioQualityMusic(3)
}
