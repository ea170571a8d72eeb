package com.qz.video.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** A text page (extra_type picks the text, extra_title is its title), such as the user agreement. */
class TextActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("extra_title") })
    }
}
