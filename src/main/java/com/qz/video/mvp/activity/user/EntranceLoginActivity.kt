package com.qz.video.mvp.activity.user

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The login page the app opens after a logout. */
class EntranceLoginActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "登录" })
    }
}
