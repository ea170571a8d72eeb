/*
 * Pairs a live schedule type string with a resolution that defaults to zero.
 */
package com.qz.video.mvp.bean

data class LiveType(
    val liveSchedType: String,
    val resolution : Int =0
)
