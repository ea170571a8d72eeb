/*
 * Registers itself with EVLiveStudioMessageMonitor for its vid from onCreate to onDestroy, and the
 * monitor hands the live's lists to the annotated methods. Watchers are kept by name in a
 * LinkedHashMap, so a name seen twice is kept once: its latest info, at its first place. render
 * writes the count and the names into one TextView. Without a view it does nothing, and
 * onCreateView draws the current list.
 */
package com.lorvedor.module.livestudio.new_module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserJoinListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioUserLeaveListInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioWatcherListInfo
import com.sugarmeet.R

/**
 * The watchers of a live (shown in the room's fl_watcher_list): it listens to the live's messages itself; a
 * watcher list replaces the watchers, joins add and leaves remove them. The user [KEY_USER_ID] (the anchor)
 * is not counted.
 */
class LiveStudioWatcherListViewFragment : Fragment() {
    /**
     * Keyed by name; users with a null name share one entry.
     */
    private val watchers = LinkedHashMap<String?, LiveStudioUserInfo>()
    private var textView: TextView? = null
    /**
     * Read from the arguments at each use; requireArguments throws for an instance not made by
     * show.
     */
    private val vid get() = requireArguments().getString(KEY_VID).orEmpty()
    private val userId get() = requireArguments().getString(KEY_USER_ID)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers from onCreate, before there is a view, so lists that come early are kept and
        // drawn once the view exists. onDestroy unregisters with the same vid, since the arguments
        // do not change.
        EVLiveStudioMessageMonitor.getInstance().register(this, vid)
    }

    /**
     * render right after textView is set, so watchers received before the view appear at once.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { id = R.id.live_watcher_list }.also { textView = it; render() }

    override fun onDestroyView() {
        super.onDestroyView()
        textView = null
    }

    override fun onDestroy() {
        EVLiveStudioMessageMonitor.getInstance().unregister(this, vid)
        super.onDestroy()
    }

    @EVLiveStudioWatcherListInfo
    fun onWatcherList(list: ArrayList<LiveStudioUserInfo>) {
        // A full list replaces the watchers: clear, then add.
        watchers.clear()
        add(list)
    }

    @EVLiveStudioUserJoinListInfo
    fun onUserJoin(list: ArrayList<LiveStudioUserInfo>) = add(list)

    @EVLiveStudioUserLeaveListInfo
    fun onUserLeave(list: ArrayList<LiveStudioUserInfo>) {
        // Leaves match by name; a name not in the map is ignored.
        list.forEach { watchers.remove(it.name) }
        render()
    }

    private fun add(list: List<LiveStudioUserInfo>) {
        // The anchor is left out by comparing each name with userId, both for a full list and for
        // joins.
        list.filter { it.name != userId }.forEach { watchers[it.name] = it }
        render()
    }

    private fun render() {
        val textView = textView ?: return
        // Each watcher shows their nickname, or else their name, or else nothing.
        textView.text = getString(
            R.string.live_watchers, watchers.size, watchers.values.joinToString(" ") { it.nickname ?: it.name.orEmpty() }
        )
    }

    companion object {
        private const val TAG = "LiveStudioWatcherListViewFragment"
        private const val KEY_ANCHOR = "anchor"
        private const val KEY_VID = "vid"
        private const val KEY_USER_ID = "user_id"

        /** The watchers of [vid] replace any watcher list shown before. */
        @JvmStatic
        fun show(fm: FragmentManager, isAnchor: Boolean, vid: String, userId: String) {
            val fragment = LiveStudioWatcherListViewFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_ANCHOR, isAnchor)
                    putString(KEY_VID, vid)
                    putString(KEY_USER_ID, userId)
                }
            }
            // replace removes whatever fragment the container held. commitAllowingStateLoss runs
            // later, and it still runs after the state is saved.
            fm.beginTransaction().replace(R.id.fl_watcher_list, fragment, TAG).commitAllowingStateLoss()
        }

        @JvmStatic
        fun hide(fm: FragmentManager) {
            // With no watcher list shown, hide does nothing.
            val fragment = fm.findFragmentByTag(TAG) ?: return
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
}
