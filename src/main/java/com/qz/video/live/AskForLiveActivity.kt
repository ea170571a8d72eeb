package com.qz.video.live

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that asks for the right to go live (extras isSolo, liveAuth). */
class AskForLiveActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "申请开播" })
    }
}
