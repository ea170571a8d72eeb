package com.qz.video.bean.video2

import java.io.Serializable

/** What the user has done towards going live; 2 means done for each. */
class LiveAuth : Serializable {
    var bindPhone: Int = 0
    var certification: Int = 0
    var imageVideo: Int = 0
}
