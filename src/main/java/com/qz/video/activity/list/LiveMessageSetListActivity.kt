/*
 * Shows one checkbox for live-start reminders, checked from the extra, or unchecked if the extra
 * is absent.
 */
package com.qz.video.activity.list

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox

/** The live-push switch page: shows extra_key_is_live_push and hands the changed value back. */
class LiveMessageSetListActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val box = CheckBox(this).apply {
            text = "开播提醒"
            isChecked = intent.getBooleanExtra(EXTRA_KEY_IS_LIVE_PUSH, false)
            // Each flip overwrites the result with RESULT_OK and the new value; if the box is
            // never touched, the caller gets Android's default RESULT_CANCELED.
            setOnCheckedChangeListener { _, checked ->
                setResult(RESULT_OK, Intent().putExtra(EXTRA_KEY_IS_LIVE_PUSH, checked))
            }
        }
        setContentView(box)
    }

    companion object {
        const val EXTRA_KEY_IS_LIVE_PUSH = "extra_key_is_live_push"
    }
}
