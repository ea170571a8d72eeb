package com.qz.video.activity_new.activity.password

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that chooses which password to change. */
class ManagePasswordSelectorActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "密码管理" })
    }
}
