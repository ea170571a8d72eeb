package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lorvedor.evlivemodule.manager.MessageManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioBottomBarManager
import com.lorvedor.module.livestudio.view.CommentInputData
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectWatchFragment
import com.talteren.network.bean.studio.StudioEntity

/**
 * A watcher's studio page: the room (studioEntity) in fragment_live_studio, its live status, bottom bar,
 * link-mic seats, the compensation dialog of a paid live, and comments sent through the room's messages.
 */
class LiveStudioFragment : Fragment() {
    lateinit var studioEntity: StudioEntity
    var studioType = ScrollableLiveStudioAdapter.StudioType.LIVE
    var binding: FragmentLiveStudioBinding? = null
    var dialog: CompensationDialog? = null
    var watcherBottomBarManager: LiveStudioBottomBarManager? = null
    var messageManager: MessageManager? = null
    val multiPeopleConnectFragment by lazy { MultiPeopleConnectWatchFragment() }
    private var liveStatusManager: LiveStatusManager? = null

    /** Binds the room to the page again. */
    inner class Presenter {
        fun refresh() = refreshView()
    }

    val presenter = Presenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveStudioBinding.inflate(inflater, container, false)
        this.binding = binding
        liveStatusManager = LiveStatusManager(requireContext(), binding.liveStatusView)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        liveStatusManager = null
    }

    fun getLiveStatusManager() = liveStatusManager

    /** The player shows a living room; the empty view one that is not. */
    fun refreshView() {
        val living = studioEntity.isLiving()
        binding?.evMediaPlayerView?.visibility = if (living) View.VISIBLE else View.GONE
        binding?.liveStudioEmptyView?.visibility = if (living) View.GONE else View.VISIBLE
    }

    /** Sends a comment to the room; a reply that is allowed goes to the replied user. */
    fun leInputSend(text: String?, commentInputData: CommentInputData?, replyAllowed: Boolean?) {
        if (text.isNullOrBlank()) return
        val receiver = if (replyAllowed == true) commentInputData?.userName else null
        messageManager?.sendMessage("comment", text, receiver, commentInputData?.nickname, 0)
    }
}
