/*
 * Drives the streamer room's live layer under Robolectric. It inflates the streamer activity
 * layout with the app theme and binds the included views. It then feeds the comment list, the
 * barrage view and the user-join view through LiveStudioInfoConverter and compares the text each
 * one shows. The comment list is measured and laid out by hand, because its rows are read back as
 * child views. The red envelope conversion is checked last, as a plain value comparison.
 */
package com.sugarmeet

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.module.livestudio.converter.LiveStudioInfoConverter
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveStudioRoomViewsTest {
    /**
     * Casts every child to TextView, so it only fits containers whose rows are TextViews; for a
     * RecyclerView only the children already laid out are read.
     */
    private fun ViewGroup.lines() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    @Test
    fun livingLayerShowsCommentsGiftsBarragesAndJoinsItIsGiven() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val views = IncludeLiveStudioStreamerViewsBinding.bind(ActivityStreamerBinding.inflate(android.view.LayoutInflater.from(context)).root)
        val comments = views.liveStudioCommentListView.apply { measure(1000, 2000); layout(0, 0, 1000, 2000) }
        comments.addComments(LiveStudioInfoConverter.convertToCommentInfo(arrayListOf(LiveStudioCommentInfo("u1", "Ann", "hi")), "Fans", 3))
        LiveStudioInfoConverter.convertGiftToComment(arrayListOf(LiveStudioGiftInfo("7", "c", "u2", 2))).forEach { comments.addGift(it) }
        comments.addSystemMessage("system")
        // Measured and laid out again after adding, so the new rows exist as children before
        // lines() reads them.
        comments.measure(1000, 2000); comments.layout(0, 0, 1000, 2000)
        // The fan name and level become a bracketed prefix, so "Fans" and 3 give "[Fans 3] Ann:
        // hi"; the gift with id 7 and count 2 from u2 ends in "x2".
        assertEquals(listOf("[Fans 3] Ann: hi", "u2: 送出 7 x2", "system"), comments.lines())
        comments.clearMessages()
        // clearMessages empties the adapter itself, not just the visible rows.
        assertEquals(0, comments.adapter!!.itemCount)

        views.danmakuView.addBarrage(false, "u1", "Ann", null, "go")
        // With the first argument true the expected line is only "psst", with no sender; with
        // false the sender name "Ann: " is kept.
        views.danmakuView.addBarrage(true, "u3", "Hidden", null, "psst")
        views.danmakuView.addWorldLoudspeaker("", "Bob", null, "hello all")
        assertEquals(listOf("Ann: go", "psst", "Bob: hello all"), views.danmakuView.lines())

        // u4 has a null name, so its join line falls back to the user id; u5 shows its name, Eve.
        views.liveStudioUserJoinView.addUserJoinItems(LiveStudioInfoConverter.convertUserJoinItems(arrayListOf(LiveStudioUserInfo("u4", null), LiveStudioUserInfo("u5", "Eve"))))
        assertEquals(listOf("u4 来了", "Eve 来了"), views.liveStudioUserJoinView.lines())
        val envelope = com.talteren.network.bean.studio.RedEnvelop("r1", "u1")
        assertEquals(LiveStudioRedEnvelopeInfo("r1", "u1"), LiveStudioInfoConverter.convertRedEnvelope(envelope))
    }
}
