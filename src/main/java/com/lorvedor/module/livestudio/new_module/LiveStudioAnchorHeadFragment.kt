/*
 * Keeps the head's state in the fragment's own fields and draws the whole head again from them
 * with render. Each static helper finds the fragment by its tag, or adds one, changes its fields
 * and renders. When there is no view yet, render does nothing and onViewCreated later draws the
 * stored state. With a destroyed FragmentManager no fragment is found or added, and the helper
 * does nothing.
 */
package com.lorvedor.module.livestudio.new_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioAnchorHeadBinding
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.sugarmeet.R

/**
 * The anchor's head in the anchor's room (in activity_streamer's fl_anchor_head): the anchor's name, the live
 * state with its duration and the online count, and the VIP and certification marks. The room addresses it
 * only through the static helpers; the first one adds it.
 */
class LiveStudioAnchorHeadFragment : Fragment() {
    /**
     * Set only between onCreateView and onDestroyView, so render must check it.
     */
    private var binding: FragmentLiveStudioAnchorHeadBinding? = null
    private var vid = ""
    private var themeId = 0
    private var living = false
    private var headVisible = true
    private var duration = 0L
    /**
     * True by default, so before any state arrives the info shows the online count, not the
     * offline text.
     */
    private var online = true
    private var onlineCount = 0L
    private var vip = 0
    private var certification = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLiveStudioAnchorHeadBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        render()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun render() {
        val binding = binding ?: return
        // GONE, so a hidden head takes no space in its container.
        binding.root.visibility = if (headVisible) View.VISIBLE else View.GONE
        binding.nameTv.text = LoginUserHolder.userAccount()
        binding.anchorLiveStatusView.visibility = if (living) View.VISIBLE else View.GONE
        // The order matters: an offline anchor shows the offline text even while living is true.
        binding.infoTv.text = when {
            !online -> getString(R.string.live_anchor_offline)
            // duration is in seconds. For 3725: 3725/3600 = 1 hour, 3725/60 = 62, and 62 % 60 = 2
            // minutes, 3725 % 60 = 5 seconds.
            living -> getString(R.string.live_anchor_living, duration / 3600, duration / 60 % 60, duration % 60, onlineCount)
            else -> getString(R.string.live_anchor_online_count, onlineCount)
        }
        binding.ivGuardEntrance.visibility = if (vip > 0) View.VISIBLE else View.GONE
        binding.progressImg.visibility = if (certification > 0) View.VISIBLE else View.GONE
    }

    companion object {
        private const val TAG = "LiveStudioAnchorHeadFragment"

        /**
         * The first helper call adds the fragment. commitNowAllowingStateLoss adds it at once,
         * even after the state is saved, so the fields changed next belong to the fragment in the
         * manager and the next lookup by TAG finds it.
         */
        private fun head(fm: FragmentManager): LiveStudioAnchorHeadFragment? {
            (fm.findFragmentByTag(TAG) as? LiveStudioAnchorHeadFragment)?.let { return it }
            if (fm.isDestroyed) return null
            return LiveStudioAnchorHeadFragment().also {
                fm.beginTransaction().add(R.id.fl_anchor_head, it, TAG).commitNowAllowingStateLoss()
            }
        }

        private fun update(fm: FragmentManager, change: LiveStudioAnchorHeadFragment.() -> Unit) {
            // render runs after every change, so the view always matches the fields.
            head(fm)?.apply { change(); render() }
        }

        @JvmStatic
        fun setVid(fm: FragmentManager, vid: String) = update(fm) { this.vid = vid }

        @JvmStatic
        fun setThemeId(fm: FragmentManager, themeId: Int) = update(fm) { this.themeId = themeId }

        /**
         * Starting a live resets the shown duration to 0.
         */
        @JvmStatic
        fun onLiveStarted(fm: FragmentManager) = update(fm) { living = true; duration = 0 }

        @JvmStatic
        fun setAnchorHeadVisible(fm: FragmentManager, visible: Boolean) = update(fm) { headVisible = visible }

        /** [duration] in seconds. */
        @JvmStatic
        fun updateLivingDuration(fm: FragmentManager, isLiving: Boolean, duration: Long) =
            update(fm) { living = isLiving; this.duration = duration }

        @JvmStatic
        fun updateAnchorState(fm: FragmentManager, isOnline: Boolean, onlineCount: Long) =
            update(fm) { online = isOnline; this.onlineCount = onlineCount }

        @JvmStatic
        fun setVip(fm: FragmentManager, vip: Int) = update(fm) { this.vip = vip }

        @JvmStatic
        fun setCertification(fm: FragmentManager, certification: Int) = update(fm) { this.certification = certification }
    }
}
