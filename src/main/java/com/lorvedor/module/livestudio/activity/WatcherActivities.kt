package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.brivatix.live.watcher.view.EVMediaPlayerView
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.fragment.studio.LiveStudioFragment
import com.lorvedor.module.livestudio.model.StudioViewModel

private fun Context.open(screen: Class<out Activity>, vararg extras: Pair<String, Any?>) =
    startActivity(Intent(this, screen).apply {
        extras.forEach { (key, value) -> putExtra(key, value?.toString()) }
        if (this@open !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    })

/** Shows the studio page of the room named by its vid, or (name) by its anchor's id, over the whole screen. */
private fun BaseWatcherActivity.showStudio(savedInstanceState: Bundle?, key: String, value: String?) {
    val container = FrameLayout(this).apply { id = android.R.id.custom }
    setContentView(container)
    if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction().add(container.id, LiveStudioFragment.newInstance(key, value)).commit()
    }
}

/** The recording of a past live, from a position: the player in its recording mode plays the studio info's stream. */
class PlaybackActivity : BaseWatcherActivity() {
    val player by lazy { EVMediaPlayerView(this, null) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(player)
        player.setLivePlayerMode(false)
        player.setActive(true)
        val studioViewModel = ViewModelProvider(this)[StudioViewModel::class.java]
        studioViewModel.studioInfo().observe(this) {
            player.initMediaPlayer(it.playUrl, false)
            player.seek(intent.getStringExtra("position")?.toIntOrNull() ?: 0)
        }
        studioViewModel.loadStudioInfo("vid", intent.getStringExtra("vid"))
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, vid: String?, position: Int) =
            activity.open(PlaybackActivity::class.java, "vid" to vid, "position" to position)
    }
}

/** The rooms of a list, scrolled one after another, starting at one room. */
class ScrollableLiveStudioActivity : BaseWatcherActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStudio(savedInstanceState, "vid", intent.getStringExtra("vid"))
    }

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
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStudio(savedInstanceState, "name", intent.getStringExtra("userId"))
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity, userId: String?) = activity.open(UserLiveStudioActivity::class.java, "userId" to userId)
    }
}
