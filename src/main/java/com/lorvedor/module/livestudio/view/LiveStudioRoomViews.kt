package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.sugarmeet.R

/** The live room's screen: the layout its touches pass through. */
class TouchEventView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)

/** Where the red envelopes of the room rain down. */
class RainyEnvelopViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The top-rank users' entrance banner with the room's loudspeaker. */
class LiveStudioTopWayEnterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The floating screen of big gifts sent in the room, dressed in the room's theme. */
class LiveStudioGiftFloatingScreen(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var themeId = 0
        private set

    fun setThemeId(themeId: Int) {
        this.themeId = themeId
    }
}

/** A chat user's head in the chat header. */
class ChatUserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)

/** Where a user's level-up animation plays: the user and the new level show for a while. */
class LevelAnimView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val clear = Runnable { removeAllViews() }

    fun play(entity: ChatMessageEntity.LevelMessageEntity) {
        removeAllViews()
        val kind = if (entity.levelType == 2) "VIP等级" else "等级"
        addView(TextView(context).apply { text = "${entity.name.orEmpty()} 升级到$kind ${entity.level}" })
        removeCallbacks(clear)
        postDelayed(clear, 3000)
    }
}

/** A line of text added to [view] as its newest child; the oldest goes once [max] are shown. */
private fun addLine(view: LinearLayout, text: String, max: Int) {
    view.addView(TextView(view.context).apply { this.text = text })
    if (view.childCount > max) view.removeViewAt(0)
}

/** The barrages and world loudspeakers that fly over the anchor's room. */
class DanmakuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    /** A stealth sender's barrage shows without the sender's nickname. */
    fun addBarrage(isLiveStealth: Boolean, name: String?, nickname: String?, logo: String?, content: String?) =
        addLine(this, if (isLiveStealth) content.orEmpty() else "$nickname: ${content.orEmpty()}", 5)

    fun addWorldLoudspeaker(name: String, nickname: String?, logo: String?, content: String?) =
        addLine(this, "$nickname: ${content.orEmpty()}", 5)
}

/** The room's loudspeaker line in the anchor's living layer. */
class LiveStudioLoudspeakerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var themeId = 0
        private set

    fun setThemeId(themeId: Int) {
        this.themeId = themeId
    }
}

/** The line of users who just joined the room. */
class LiveStudioUserJoinView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun addUserJoinItems(nicknames: List<String>) = nicknames.forEach { addLine(this, context.getString(R.string.live_studio_user_join, it), 3) }
}

/** The bubbles that rise when watchers praise the anchor. */
class PraiseBubbleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var maxCount = 0
        private set

    fun setMaxCount(maxCount: Int) {
        this.maxCount = maxCount
    }
}

/** The anchor's red envelopes waiting to be opened. */
class AnchorRedEnvelopeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
