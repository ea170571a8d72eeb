package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter

private fun Context.open(screen: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    startActivity(Intent(this, screen).apply {
        extras.forEach { (key, value) -> putExtra(key, value?.toString()) }
        if (this@open !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })

/** The recording of a past live, from a position. */
class PlaybackActivity : BaseWatcherActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, vid: String?, position: Int) =
            activity.open(PlaybackActivity::class.java, "vid" to vid, "position" to position)
    }
}

/** The rooms of a list, scrolled one after another, starting at one room. */
class ScrollableLiveStudioActivity : BaseWatcherActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Context, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType) =
            activity.open(ScrollableLiveStudioActivity::class.java, "vid" to vid, "studioType" to studioType)

        /** The room opened from a list (videoSource: LiveStudioManager.VideoSource) of a column. */
        @JvmStatic
        fun startWithSource(activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType, videoSource: Enum<*>, columnId: Long?) =
            activity.open(ScrollableLiveStudioActivity::class.java, "vid" to vid, "studioType" to studioType, "videoSource" to videoSource, "columnId" to columnId)

        /** The same, at a position of that list. */
        @JvmStatic
        fun startWithSourceAt(
            activity: Activity, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType, videoSource: Enum<*>, columnId: Long?, currentPosition: Int
        ) = activity.open(
            ScrollableLiveStudioActivity::class.java, "vid" to vid, "studioType" to studioType, "videoSource" to videoSource, "columnId" to columnId,
            "currentPosition" to currentPosition
        )
    }
}

/** The room of a user, by the user's id. */
class UserLiveStudioActivity : BaseWatcherActivity() {
    companion object {
        @JvmStatic
        fun start(activity: Activity, userId: String?) = activity.open(UserLiveStudioActivity::class.java, "userId" to userId)
    }
}
