package com.brivatix.resources.view

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The layer gift animations play on: each gift queued is shown in turn for a while (a label of the gift and its count,
 * at a seat's place where it flies to one), then the next.
 */
class GiftPlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private class Play(val text: String, val location: IntArray?)

    private val queue = ArrayDeque<Play>()
    private val handler = Handler(Looper.getMainLooper())
    private var playing: TextView? = null

    fun addGift(giftId: Int, count: Int) = enqueue(Play("礼物$giftId ×$count", null))

    /** The gift flies to the seat at the screen location. */
    fun addGiftToLocation(count: Int, giftId: Int, location: IntArray) = enqueue(Play("礼物$giftId ×$count", location))

    /** A combo of one sender's gifts to the anchor. */
    fun addComboGift(comboId: String?, ls: String?, avatar: String?, name: String?, nickname: String?, giftId: Int, count: Int, gne: String?) =
        enqueue(Play("${nickname ?: name.orEmpty()} 送出 礼物$giftId ×$count", null))

    /** A gift with its own animation files, played repeat times at the interval. */
    fun addCustomGift(comboAnimation: String?, animation: String?, giftId: Int, interval: Long, repeat: Long) =
        enqueue(Play("礼物$giftId ${animation ?: comboAnimation.orEmpty()}", null))

    fun clearGifts() {
        queue.clear()
        handler.removeCallbacksAndMessages(null)
        playing?.let { removeView(it) }
        playing = null
    }

    private fun enqueue(play: Play) {
        queue.addLast(play)
        if (playing == null) playNext()
    }

    private fun playNext() {
        val play = queue.removeFirstOrNull() ?: return
        val label = TextView(context).apply {
            text = play.text
            setTextColor(Color.WHITE)
            setBackgroundColor(0x99FF4081.toInt())
        }
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (play.location == null) {
            params.gravity = Gravity.CENTER
        } else {
            val own = IntArray(2).also { getLocationOnScreen(it) }
            label.translationX = (play.location[0] - own[0]).toFloat()
            label.translationY = (play.location[1] - own[1]).toFloat()
        }
        addView(label, params)
        playing = label
        handler.postDelayed({
            removeView(label)
            playing = null
            playNext()
        }, PLAY_MILLIS)
    }

    private companion object {
        const val PLAY_MILLIS = 2000L
    }
}

/** The layer users' join animations play on: each joining user's entry shows in turn over the theme's background (or the default one). */
class UserJoinAnimationView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val queue = ArrayDeque<Pair<String, Any>>()
    private var playing = false

    fun playJoinAnimation(scope: LifecycleCoroutineScope, backgroundUrl: String?, names: List<String>, defaultBackground: Int, onEnd: () -> Unit) {
        names.forEach { queue.addLast(it to (backgroundUrl ?: defaultBackground)) }
        if (playing) return
        playing = true
        scope.launch {
            while (true) {
                val (name, background) = queue.removeFirstOrNull() ?: break
                val entry = FrameLayout(context)
                entry.addView(ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_XY }.also { Glide.with(this@UserJoinAnimationView).load(background).into(it) },
                    LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                entry.addView(TextView(context).apply { text = "$name 进入直播间"; setTextColor(Color.WHITE); setPadding(16, 8, 16, 8) })
                addView(entry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
                delay(JOIN_MILLIS)
                removeView(entry)
            }
            playing = false
            onEnd()
        }
    }

    private companion object {
        const val JOIN_MILLIS = 1500L
    }
}
