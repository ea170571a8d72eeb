/*
 * Builds a three-part vertical screen: room frame, comment list, bottom bar. Only after both room
 * requests return does it connect to the message server and put the chosen room fragment into the
 * frame. onViewCreated reaches the frame and the bar by child index, so the child order in
 * onCreateView must stay as it is. The comment binding exists only between onCreateView and
 * onDestroyView, and every use of it is null-safe, so comments or lookups that arrive without a
 * view do nothing.
 */
package com.qz.rtcliveboardmodule.activity.watch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.converter.LiveStudioInfoConverter
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioCommentBinding
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.fragment.studio.MultiPeopleConnectWatchFragmentProvider
import com.lorvedor.module.livestudio.listener.LiveStudioUserInfoClickListener
import com.lorvedor.module.livestudio.parser.LiveStudioMessageHandler
import com.lorvedor.module.livestudio.parser.LiveStudioMessageParser
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.module.livestudio.view.CommentInputData
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioViewListener
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBarManager
import com.qz.rtcliveboardmodule.livemodule.manager.WatcherManager
import com.qz.voiceroomsdk.model.CloudListenControllerViewModel
import com.qz.voiceroomsdk.model.CloudListenEvents
import com.qz.voiceroomsdk.model.loadCloudRoomInfo
import com.qz.voiceroomsdk.fragment.base.BaseMultiPeopleMicConnectWheatFragement
import com.qz.voiceroomsdk.model.loadPullStream
import com.talteren.network.livedatabus.AtParameter
import com.talteren.network.livedatabus.ShutUpParameter

/**
 * The watcher side of a room: loads the room's info and pulled stream, then shows the room's screen by its
 * "roomType" (the voice room, the cloud-listen room, or the multi-people mic panel) with the voice rooms' arguments,
 * over the live's comments and bottom bar. The live's messages come from its message server (the info's hcsIp and
 * hcsPort): comments, a price change (the compensation dialog); a user's shut-up is asked of that server. The bar's
 * editor writes a comment, a long press on a comment replies to it, a tap mentions its user.
 */
class VoiceRoomRtcWatcherFragment : Fragment(), LiveStudioViewListener, LiveStudioUserInfoClickListener {
    /**
     * The vid is the only argument; it is read back when loading the room and when sending a
     * comment, and it may be null.
     */
    companion object {
        fun newInstance(vid: String?) = VoiceRoomRtcWatcherFragment().apply { arguments = Bundle().apply { putString("vid", vid) } }
    }

    /** The anchor of the room, from the room's info. */
    class AnchorInfo(var anchorAvatar: String? = null)

    private val viewModel: CloudListenControllerViewModel by viewModels()

    /**
     * Built on first use with the application context; it is observed on the fragment's lifecycle,
     * not the view's, so it outlives a view rebuild.
     */
    private val watcherManager by lazy { WatcherManager(requireContext().applicationContext, this) }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view.
     */
    private var comments: FragmentLiveStudioCommentBinding? = null

    /**
     * Only the price-change callback is overridden; a null price opens the dialog with a
     * difference of 0.
     */
    private val messageParser = LiveStudioMessageParser(object : LiveStudioMessageHandler() {
        override fun onVideoModifyPrice(price: VideoModifyPrice?) =
            ShowCompensationDialog(this@VoiceRoomRtcWatcherFragment, price?.compensationPriceDifference ?: 0, price).invoke()
    })

    val anchorInfo = AnchorInfo()

    /** The price-difference dialog of a paid live whose price changed. */
    var compensationDialog: CompensationDialog? = null

    /** The multi-people mic panel, when the room shows it. */
    val fragment get() = childFragmentManager.fragments.firstOrNull() as? BaseMultiPeopleMicConnectWheatFragement

    /** Sends a comment to the room; replying, it mentions the user of data. */
    fun replyComment(text: String, data: CommentInputData, reply: Boolean? = null) {
        // For example, text "hi" with reply true and nickname "Ann" gives "@Ann hi"; with reply
        // false or null, or no nickname, the text is sent unchanged.
        val message = if (reply == true && data.nickname != null) "@${data.nickname} $text" else text
        viewModel.sendIntent(CloudListenEvents.SendMessageAction(arguments?.getString("vid"), message))
    }

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        // The whole batch is converted and appended at once; with no view the batch is dropped.
        comments?.listView?.addComments(LiveStudioInfoConverter.convertToCommentInfo(commentList, null, null))
    }

    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(msg: String) = messageParser.parse(msg)

    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment?) {
        // A null comment opens the reply editor with every field null; the callback gets this
        // fragment and the comment.
        CommendInputDialogFragment.showReply(childFragmentManager, iLiveStudioComment?.name, iLiveStudioComment?.nickname,
            iLiveStudioComment?.content, iLiveStudioComment?.logo, ReplyCommentCallback(this, iLiveStudioComment))
    }

    /**
     * The nickname comes from the last comment in the list whose name is the tapped userId; if
     * that user has no comment shown, it is null.
     */
    override fun showUserInfo(userId: String?, isDialog: Boolean?) =
        AtCommentDialogAction(this, AtParameter(userId, comments?.listView?.messages?.lastOrNull { it.name == userId }?.nickname)).invoke()

    override fun showGodInfo(userId: String?, isDialog: Boolean?, isShowIcon: Boolean?, type: String?) = Unit

    /**
     * Children in order: 0 is the room frame, 1 the comments and 2 the bottom bar; onViewCreated
     * finds the frame and the bar by these indexes.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // Zero height with weight 1 lets the frame take all the height the comments and bar
            // leave; the generated id is what the room transaction targets.
            addView(FrameLayout(context).apply { id = View.generateViewId() }, LinearLayout.LayoutParams(-1, 0, 1f))
            comments = FragmentLiveStudioCommentBinding.inflate(inflater).also { addView(it.root, -1, -2) }
            addView(LiveStudioRtcBottomBar(context, null))
        }

    override fun onDestroyView() {
        super.onDestroyView()
        comments = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val vid = arguments?.getString("vid")
        val roomView = (view as ViewGroup).getChildAt(0)
        comments?.listView?.setILiveStudioCommentReplyListener(this)
        comments?.listView?.setLiveStudioUserInfoClickListener(this)
        // Tied to the view's lifecycle, so a rebuilt view gets a new manager; its last argument
        // opens the comment editor for a new comment.
        viewLifecycleOwner.lifecycle.addObserver(object : LiveStudioRtcBottomBarManager(requireContext(), this@VoiceRoomRtcWatcherFragment,
            childFragmentManager, view.getChildAt(2) as LiveStudioRtcBottomBar,
            { CommendInputDialogFragment.show(childFragmentManager, AnchorLivingCommentCallback(this@VoiceRoomRtcWatcherFragment)) }) {})
        lifecycle.addObserver(watcherManager)
        // Observed on the view's lifecycle; the server is sent the opposite of the parameter's
        // isShutUp, so true sends false and false sends true.
        LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).observe(viewLifecycleOwner) {
            watcherManager.shutUp(it.targetUserName, !it.isShutUp, ShutUpResultHandler(it, this), ShutUpNoPermissionHandler)
        }
        // The room info is loaded first and the stream second, in one request; the success block
        // gets them as a pair.
        viewModel.request({
            loadCloudRoomInfo(CloudListenEvents.GetCloudRoomInfoIntent(vid, 0)) as Map<*, *> to
                loadPullStream(CloudListenEvents.PullStreamIntent(vid)).streamUrl
        }, { (info, streamUrl) ->
            if (!isAdded) return@request
            // In the next call, a missing hcsIp or hcsPort is passed as an empty string, and a
            // null vid is passed as empty too.
            anchorInfo.anchorAvatar = info["logourl"] as String?
            watcherManager.startWatcher(vid.orEmpty(), true, info["hcsIp"] as String? ?: "", info["hcsPort"] as String? ?: "")
            // Only "multi" and "voice" pick their own screens; any other or missing roomType gets
            // the cloud-listen one.
            val room = when (info["roomType"]) {
                "multi" -> MultiPeopleConnectWatchFragmentProvider()
                "voice" -> VoiceRoomWatchFragmentProvider().also { it.setMediaUrl(streamUrl) }
                else -> CloudWatchFragmentProvider()
            }
            // Every room kind gets the same arguments; userId and HostUserId are both the info's
            // name.
            room.arguments = Bundle().apply {
                putString("roomId", vid)
                putString("userId", info["name"] as String?)
                putString("HostUserId", info["name"] as String?)
                putString("nickName", info["nickname"] as String?)
                putString("logourl", info["logourl"] as String?)
                putString("streamUrl", streamUrl)
            }
            // Because this replaces rather than adds, a second load swaps the old room out instead
            // of stacking one above it.
            childFragmentManager.beginTransaction().replace(roomView.id, room).commit()
        }, {})
    }
}
