package com.obtavo.liteav.rtc.engine

import java.io.Serializable

/**
 * 描述; 声音大小
 *
 **/
class UserSoundVolumes(var userId: String, var volume: Int, var vad: Int) : Serializable
