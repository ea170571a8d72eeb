package com.qz.video.activity_new.activity.setting

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page of the accounts (phone, QQ, WeChat, Weibo) bound to the user. */
class BindAccountActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "账号绑定" })
    }
}
