package com.lorvedor.evlivemodule.bean

/** One entry of a poll's custom messages ("ml"): a live that started publishing. */
data class LivePublishEntity(val live_publish: Publish?) {
    data class Publish(val vid: String?)
}
