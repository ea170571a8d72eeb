/*
 * Opens ScreenshotActivity, passing a share URL, an id and a nickname as intent extras. Any
 * exception while building or starting the intent is caught and the call simply returns.
 */
package com.qz.video.utils

import android.content.Context
import android.content.Intent
import com.qz.video.mvp.screenshot.ScreenshotActivity
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ScreenshotLauncher {

    @JvmStatic
    @JvmOverloads
    fun startScreenshot(
        activity: Context,
        url: String,
        id: String,
        nickName: String
    ) {
        try {
            val intent = Intent(activity, ScreenshotActivity::class.java)
            intent.putExtra("key_nick_name", nickName)
            // The id travels under the "key_name" extra, so the receiving activity must read it by
            // that key.
            intent.putExtra("key_name", id)
            intent.putExtra("key_share_url", url)
            activity.startActivity(intent)
        } catch (e: Exception) {
            return
        }
    }
}
