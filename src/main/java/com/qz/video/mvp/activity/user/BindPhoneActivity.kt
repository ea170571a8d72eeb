package com.qz.video.mvp.activity.user

import android.app.Activity
import android.os.Bundle
import android.widget.Button

/**
 * Plain stand-in for the bind-phone page ("oupai://user/BindPhoneActivity"; binding a phone is a sign-in
 * service): it binds nothing; leaving it with its button returns RESULT_OK, so the caller asks the backend again.
 */
class BindPhoneActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            text = "绑定手机"
            setOnClickListener { setResult(RESULT_OK); finish() }
        })
    }
}
