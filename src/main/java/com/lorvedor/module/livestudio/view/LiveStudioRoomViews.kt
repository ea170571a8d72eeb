package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout

/** The live room's screen: the layout its touches pass through. */
class TouchEventView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)

/** Where the red envelopes of the room rain down. */
class RainyEnvelopViewContainer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The top-rank users' entrance banner with the room's loudspeaker. */
class LiveStudioTopWayEnterView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The floating screen of big gifts sent in the room. */
class LiveStudioGiftFloatingScreen(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** A chat user's head in the chat header. */
class ChatUserView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs)

/** Where a user's level-up animation plays. */
class LevelAnimView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The barrages and world loudspeakers that fly over the anchor's room. */
class DanmakuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The room's loudspeaker line in the anchor's living layer. */
class LiveStudioLoudspeakerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The line of users who just joined the room. */
class LiveStudioUserJoinView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The bubbles that rise when watchers praise the anchor. */
class PraiseBubbleView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)

/** The anchor's red envelopes waiting to be opened. */
class AnchorRedEnvelopeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
