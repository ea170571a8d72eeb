/*
 * Shows the page's title, 发布动态, as a single text view set as the whole content.
 */
package com.qz.video.activity_new.activity.userInfo

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that publishes a post. */
class PulishDynamicActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "发布动态" })
    }
}
