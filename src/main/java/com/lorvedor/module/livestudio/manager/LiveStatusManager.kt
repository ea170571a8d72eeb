/*
 * Fills the given LiveStatusView with an end-of-live summary and a close line, and empties and
 * hides it again. showEndView clears the view before building, so repeated calls replace the old
 * content instead of stacking it. resetStatus removes the content and sets the view to GONE.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.bean.AnchorLiveStopEntity
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView
import com.sugarmeet.R

/** Drives the room's live-state view: the end view of a stopped live, and its reset for the next live. */
class LiveStatusManager(private val context: Context, private val liveStatusView: LiveStatusView) {

    /** The end view shows the live's duration and watchers over the room; its close button calls [onClose]. */
    fun showEndView(
        fragmentManager: FragmentManager,
        realTimeInfo: LiveStudioRealTimeInfo?,
        entity: AnchorLiveStopEntity,
        duration: Long,
        vid: String?,
        onClose: () -> Unit
    ) {
        liveStatusView.removeAllViews()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        content.addView(TextView(context).apply {
            id = R.id.live_end_summary
            // The watcher count falls back to 0 when no real-time info has arrived.
            text = context.getString(
                R.string.live_end_summary, formatDuration(duration), realTimeInfo?.watchingCount ?: 0
            )
        })
        content.addView(TextView(context).apply {
            id = R.id.live_end_close
            setText(R.string.live_end_close)
            setOnClickListener { onClose() }
        })
        liveStatusView.addView(content)
        liveStatusView.visibility = View.VISIBLE
        // Moves the view above the other children of its parent so the summary covers the room.
        liveStatusView.bringToFront()
    }

    fun resetStatus() {
        liveStatusView.removeAllViews()
        liveStatusView.visibility = View.GONE
    }

    /**
     * Takes seconds: 3725 gives 01:02:05 (3725/3600 = 1, 3725/60 % 60 = 2, 3725 % 60 = 5). Hours
     * do not wrap, so 90000 gives 25:00:00.
     */
    private fun formatDuration(seconds: Long) =
        String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
}
