package com.lorvedor.module.livestudio.activity

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.model.StudioViewModel
import com.talteren.network.bean.studio.StudioEntity

/**
 * A screen of a live room of this user's own; one is open at a time. Once live (updateLiveState) it registers for the
 * room's messages, asks the studio info (onStudioInfoReceived) and reports the live duration every second.
 */
abstract class BaseRoomActivity : AppCompatActivity() {
    protected val TAG: String = javaClass.simpleName
    val studioViewModel by lazy { ViewModelProvider(this)[StudioViewModel::class.java] }
    private var liveVid: String? = null
    private val ticker = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            onLivingDurationChanged(true, studioViewModel.liveDuration())
            ticker.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A watcher's screen shows another's room: none of the own room's work.
        if (this is BaseWatcherActivity) return
        current = this
        studioViewModel.studioInfo().observe(this) { onStudioInfoReceived(it) }
        studioViewModel.loadStreamerExtra()
    }

    fun updateLiveState(isLiving: Boolean, vid: String) {
        ticker.removeCallbacks(tick)
        if (isLiving) {
            liveVid = vid
            registerMonitor(vid)
            studioViewModel.startLive(vid)
            ticker.post(tick)
        } else {
            liveVid = null
            unregisterMonitor(vid)
            onLivingDurationChanged(false, studioViewModel.liveDuration())
        }
    }

    open fun onStudioInfoReceived(studioEntity: StudioEntity) {}

    open fun onLivingDurationChanged(isLiving: Boolean, duration: Long) {}

    open fun onAnchorStateChanged(isOnline: Boolean, onlineCount: Long) {}

    open fun registerMonitor(vid: String) {}

    open fun unregisterMonitor(vid: String) {}

    override fun onDestroy() {
        ticker.removeCallbacks(tick)
        liveVid?.let { unregisterMonitor(it) }
        if (current === this) current = null
        super.onDestroy()
    }

    companion object {
        private var current: BaseRoomActivity? = null

        @JvmStatic
        fun getCurrentActivity(): Activity? = current
    }
}
