package com.lorvedor.module.livestudio.activity

import android.os.Bundle
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.lorvedor.module.livestudio.util.WatcherStateUtil

/** A screen that shows a room to its watcher, a room screen that never goes live itself; one is open at a time. */
abstract class BaseWatcherActivity : BaseRoomActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = this
    }

    override fun onDestroy() {
        if (current === this) {
            current = null
            // A programme-live room marks the user watching and living while it is open (LiveStudioManager.watchLiveRoom);
            // the last watcher screen closing ends that.
            if (WatcherStateUtil.isWatching) {
                WatcherStateUtil.setWatching(false)
                LiveStatusUtil.setLiving(false)
            }
        }
        super.onDestroy()
    }

    companion object {
        private var current: BaseWatcherActivity? = null

        /** Set while the watched room is a programme live. */
        @JvmStatic
        var programLive = false

        @JvmStatic
        fun isProgramLive() = programLive

        /** Finishes the open watcher screen, if any. */
        @JvmStatic
        fun closeCurrentRoom() {
            current?.finish()
            // The closed screen's onDestroy no longer finds itself current, so the watching it marked ends here.
            if (current != null && WatcherStateUtil.isWatching) {
                WatcherStateUtil.setWatching(false)
                LiveStatusUtil.setLiving(false)
            }
            current = null
        }

        @JvmStatic
        fun finishWatcherActivity() = closeCurrentRoom()

        @JvmStatic
        fun reset() {
            programLive = false
        }
    }
}
