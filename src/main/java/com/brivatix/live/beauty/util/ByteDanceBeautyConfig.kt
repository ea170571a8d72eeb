package com.brivatix.live.beauty.util

/** Whether the ByteDance beauty effects are on for the live pictures. */
object ByteDanceBeautyConfig {
    var beautyEnable = false
        private set

    @JvmStatic
    fun setBeautyEnable(enable: Boolean) {
        beautyEnable = enable
    }
}
