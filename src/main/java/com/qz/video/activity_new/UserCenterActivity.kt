/*
 * Shows only the page title; start passes the user id and the tab as extras.
 */
package com.qz.video.activity_new

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** A user's page (extras userId and the tab to open). */
class UserCenterActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "个人主页" })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, userId: String, tab: Int) {
            // The extras are named "userId" and "tab"; onCreate does not read them.
            activity.startActivity(
                android.content.Intent(activity, UserCenterActivity::class.java).putExtra("userId", userId).putExtra("tab", tab)
            )
        }
    }
}
