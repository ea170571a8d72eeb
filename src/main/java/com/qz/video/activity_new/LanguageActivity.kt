/*
 * Shows the page's title, 语言设置, as a single text view and nothing else.
 */
package com.qz.video.activity_new

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The language choice page. */
class LanguageActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "语言设置" })
    }
}
