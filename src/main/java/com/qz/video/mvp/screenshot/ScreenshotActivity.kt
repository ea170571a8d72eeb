package com.qz.video.mvp.screenshot

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** Shares a screenshot of a live room (extras key_nick_name, key_name: the user id, key_share_url). */
class ScreenshotActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "${intent.getStringExtra("key_nick_name")} (${intent.getStringExtra("key_name")})\n${intent.getStringExtra("key_share_url")}"
        })
    }
}
