package com.qz.video.activity_new

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The list of the user's video chats (the page the hang-up page goes back to). */
class VideoChatListActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "视频聊天" })
    }
}
