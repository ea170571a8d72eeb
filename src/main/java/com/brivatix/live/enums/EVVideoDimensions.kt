package com.brivatix.live.enums

/** The live video sizes the pusher may use, in pixels. */
enum class EVVideoDimensions(val width: Int, val height: Int) {
    W540_H960(540, 960),
    W720_H1280(720, 1280),
    W1080_H1920(1080, 1920)
}
