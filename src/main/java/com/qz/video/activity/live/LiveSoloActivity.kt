package com.qz.video.activity.live

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The 1v1 video call screen (extra data: the accepted call). */
class LiveSoloActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "私聊" })
    }

    companion object {
        /** Set while a call is being accepted, so no second accept starts. */
        @JvmField
        var isAcceptingCall = false
    }
}
