/*
 * Covers the anchor's RTC bottom bar manager and two watch helpers in one activity. An IM text
 * message is received first, so the unread count is already positive when the manager starts
 * observing the lifecycle and the more button shows its red dot. Opening the chat dialog and then
 * resuming clears the dot. The test then checks UserJoinListItemBinder's badge and the activity
 * RtcLiveStudioManager starts for a live room.
 */
package com.sugarmeet

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBarManager
import com.qz.rtcliveboardmodule.RtcLiveStudioManager
import com.qz.rtcliveboardmodule.activity.watch.UserJoinListItemBinder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The anchor's RTC bottom bar manager and the watch helpers. */
@RunWith(RobolectricTestRunner::class)
class RtcBottomBarTest {
    @Test
    fun unreadLettersDotTheMoreButtonAndTheHelpersActOnTheRoom() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val bar = LiveStudioRtcBottomBar(activity, null).also { activity.setContentView(it) }
        var edits = 0
        // The anonymous subclass exposes showChatMessageDialog to the test, and the last
        // constructor argument counts clicks on the message editor.
        val manager = object : LiveStudioRtcBottomBarManager(activity, activity, activity.supportFragmentManager, bar, { edits++ }) {
            fun chat() = showChatMessageDialog()
        }
        EVIMClient.receive(EVIMMessageEntity(MessageType.TEXT, "u1", "hi"))
        waitFor { EVIMClient.getUnreadCount() > 0 }
        // The observer is added after the unread message arrives, so the dot is already set when
        // it starts.
        activity.lifecycle.addObserver(manager)
        assertEquals(View.VISIBLE, bar.moreButton.redDot.visibility)
        bar.messageEditorView.performClick()
        assertEquals(1, edits)
        manager.chat()
        manager.onParentResume()
        assertEquals(View.GONE, bar.moreButton.redDot.visibility)

        val badge = ImageView(activity).apply { visibility = View.GONE }
        // With arguments 2 and 3, the hidden badge becomes visible with drawable level 3.
        UserJoinListItemBinder(2, 3, badge)
        assertEquals(View.VISIBLE to 3, badge.visibility to badge.drawable.level)

        RtcLiveStudioManager.openLiveStudio(activity, "v1", ScrollableLiveStudioAdapter.StudioType.LIVE)
        val next = shadowOf(activity).nextStartedActivity
        // The next started activity is ScrollableLiveStudioActivity, with the video id under the
        // vid extra.
        assertEquals(ScrollableLiveStudioActivity::class.java.name to "v1", next.component?.className to next.getStringExtra("vid"))
    }
}
