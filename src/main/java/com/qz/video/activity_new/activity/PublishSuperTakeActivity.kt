/*
 * Shows the page's title, 发布超拍, as a single text view filling the screen.
 */
package com.qz.video.activity_new.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that publishes a super take. */
class PublishSuperTakeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "发布超拍" })
    }
}
