package com.qz.video.activity_new.activity.message

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

/** The page that invites friends to the app. */
class InviteFriendsActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "邀请好友" })
    }
}
