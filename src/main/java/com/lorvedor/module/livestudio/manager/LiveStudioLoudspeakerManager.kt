/*
 * Parses each custom room message as a JSON array and shows a one-line text in each banner view
 * whose key an entry carries. Every shown banner gets a hide runnable posted for five seconds. The
 * per-banner map of pending hides lets a newer line cancel the older timer, so the new line stays
 * its full time. onDestroy uses the same map to cancel every pending hide.
 */
package com.lorvedor.module.livestudio.manager

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.brivatix.common.util.JsonUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView
import com.sugarmeet.R

/**
 * The room's banners from its custom messages: the room loudspeaker ("loudspeaker"), a top-rank user's
 * entrance ("top_rank_enter") and a big gift's floating screen ("gift_floating"). Each banner shows its line
 * for a while, then hides; a newer line replaces the one shown.
 */
class LiveStudioLoudspeakerManager(
    private val activity: Activity,
    private val loudspeakerView: LiveStudioLoudspeakerView,
    private val topWayEnterView: LiveStudioTopWayEnterView,
    private val isAnchor: Boolean,
    private val giftFloatingScreen: LiveStudioGiftFloatingScreen
) : DefaultLifecycleObserver {

    /**
     * One shape for all three payloads. Each banner reads only the fields it needs, and keys
     * missing from the JSON stay null.
     */
    private class Banner(val nickname: String? = null, val content: String? = null, val giftName: String? = null)

    fun handleMessage(msg: String) {
        /**
         * When fromJson returns null the whole message is dropped.
         */
        val entries = JsonUtils.fromJson<ArrayList<JsonObject>>(msg, object : TypeToken<ArrayList<JsonObject>>() {}.type) ?: return
        /**
         * A single entry may carry several keys, and then it fills several banners in turn.
         */
        for (entry in entries) {
            entry.banner("loudspeaker")?.let { show(loudspeakerView, "${it.nickname}: ${it.content.orEmpty()}") }
            entry.banner("top_rank_enter")?.let { show(topWayEnterView, activity.getString(R.string.live_top_rank_enter, it.nickname)) }
            entry.banner("gift_floating")?.let { show(giftFloatingScreen, activity.getString(R.string.live_gift_floating, it.nickname, it.giftName)) }
        }
    }

    /**
     * Null when the key is absent. Otherwise the value is serialized back to text and parsed into
     * a Banner.
     */
    private fun JsonObject.banner(key: String) = get(key)?.let { JsonUtils.fromJson(it.toString(), Banner::class.java) }

    private val hides = HashMap<ViewGroup, Runnable>()

    private fun show(banner: ViewGroup, line: String) {
        banner.removeAllViews()
        banner.addView(TextView(activity).apply { text = line })
        banner.visibility = View.VISIBLE
        // Cancels the earlier hide before posting a new one. With a line at 0 s and another at 4
        // s, the old timer would hide the new line at 5 s. With the cancel it hides at 9 s.
        hides[banner]?.let { banner.removeCallbacks(it) }
        val hide = Runnable { banner.visibility = View.GONE }
        hides[banner] = hide
        banner.postDelayed(hide, SHOW_MILLIS)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Cancels every pending hide so no runnable touches the views after the owner is
        // destroyed.
        hides.forEach { (banner, hide) -> banner.removeCallbacks(hide) }
        hides.clear()
    }

    private companion object {
        const val SHOW_MILLIS = 5000L
    }
}
