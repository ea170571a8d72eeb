package com.qz.rtcliveboardmodule.activity

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that chooses the kind of voice room to open. */
class StartShowTypeSelectActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "选择开播类型" })
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(android.content.Intent(activity, StartShowTypeSelectActivity::class.java))
        }
    }
}
