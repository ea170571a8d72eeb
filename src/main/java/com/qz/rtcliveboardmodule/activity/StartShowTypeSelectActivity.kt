package com.qz.rtcliveboardmodule.activity

import android.app.Activity
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.qz.voiceroomsdk.fragment.VoiceRoomAnchorFragment
import com.talteren.bridge.utils.AppLocalConfig

/** Where the app's voice-room start leads: the logged-in user's own voice room, hosted by them. */
class StartShowTypeSelectActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = android.R.id.content + 1 }
        setContentView(container)
        if (savedInstanceState == null) {
            // The room is the host's own: its id is the host's user id.
            val userId = LoginUserHolder.userId()
            val fragment = VoiceRoomAnchorFragment.newInstance().apply {
                arguments = bundleOf("roomId" to userId, "userId" to userId, "userName" to userId,
                    "nickName" to (AppLocalConfig.getUserInfo()?.nickname ?: userId), "logourl" to LoginUserHolder.avatar())
            }
            supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(android.content.Intent(activity, StartShowTypeSelectActivity::class.java))
        }
    }
}
