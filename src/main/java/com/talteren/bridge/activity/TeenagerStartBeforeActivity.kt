/*
 * Shows a bare screen whose whole content is one text view; other code opens it through the static
 * start helper with any Context.
 */
package com.talteren.bridge.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

/** The page that explains the teenager mode before it is switched on. */
class TeenagerStartBeforeActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "青少年模式" })
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TeenagerStartBeforeActivity::class.java))
        }
    }
}
