package com.qz.rtcliveboardmodule.activity.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.fragment.studio.MultiPeopleConnectWatchFragmentProvider
import com.lorvedor.module.livestudio.view.CommentInputData
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.loadCloudRoomInfo
import com.qz.voiceroomsdk.fragment.base.BaseMultiPeopleMicConnectWheatFragement
import com.qz.voiceroomsdk.model.loadPullStream

/**
 * The watcher side of a room: loads the room's info and pulled stream, then shows the room's screen by its
 * "roomType" (the voice room, the cloud-listen room, or the multi-people mic panel) with the voice rooms' arguments.
 */
class VoiceRoomRtcWatcherFragment : Fragment() {
    companion object {
        fun newInstance(vid: String?) = VoiceRoomRtcWatcherFragment().apply { arguments = Bundle().apply { putString("vid", vid) } }
    }

    /** The anchor of the room, from the room's info. */
    class AnchorInfo(var anchorAvatar: String? = null)

    private val viewModel: CloudListenControllerViewModel by viewModels()

    val anchorInfo = AnchorInfo()

    /** The price-difference dialog of a paid live whose price changed. */
    var compensationDialog: CompensationDialog? = null

    /** The multi-people mic panel, when the room shows it. */
    val fragment get() = childFragmentManager.fragments.firstOrNull() as? BaseMultiPeopleMicConnectWheatFragement

    /** Sends a comment to the room; replying, it mentions the user of data. */
    fun replyComment(text: String, data: CommentInputData, reply: Boolean? = true) {
        val message = if (reply == true && data.nickname != null) "@${data.nickname} $text" else text
        viewModel.sendIntent(CloudListenEvents.SendMessageAction(arguments?.getString("vid"), message))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = View.generateViewId() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vid = arguments?.getString("vid")
        viewModel.request({
            loadCloudRoomInfo(CloudListenEvents.GetCloudRoomInfoIntent(vid, 0)) as Map<*, *> to
                loadPullStream(CloudListenEvents.PullStreamIntent(vid)).streamUrl
        }, { (info, streamUrl) ->
            if (!isAdded) return@request
            anchorInfo.anchorAvatar = info["logourl"] as String?
            val room = when (info["roomType"]) {
                "multi" -> MultiPeopleConnectWatchFragmentProvider()
                "voice" -> VoiceRoomWatchFragmentProvider().also { it.setMediaUrl(streamUrl) }
                else -> CloudWatchFragmentProvider()
            }
            room.arguments = Bundle().apply {
                putString("roomId", vid)
                putString("userId", info["name"] as String?)
                putString("HostUserId", info["name"] as String?)
                putString("nickName", info["nickname"] as String?)
                putString("logourl", info["logourl"] as String?)
                putString("streamUrl", streamUrl)
            }
            childFragmentManager.beginTransaction().replace(view.id, room).commit()
        }, {})
    }
}
