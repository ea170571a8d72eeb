/*
 * Drives a watcher's room page in order. onCreateView inflates the binding and the status manager.
 * onViewCreated adds the comment list, bottom bar and mute observer, then asks StudioViewModel for
 * the room by the key and value in its arguments. When the room arrives, onStudioInfoReceived
 * stores it, starts messaging for its vid, plays a living stream and refreshes. Comments go to the
 * list and custom messages to the parser, whose handler runs the switch and price actions;
 * onDestroyView releases the player and drops view references.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lorvedor.evlivemodule.listener.LiveStudioEventListener
import com.lorvedor.evlivemodule.manager.MessageManager
import com.lorvedor.evlivemodule.message.EVLiveStudioMessageLooper
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveComment
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.bean.message.VideoModifyPrice
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity
import com.lorvedor.module.livestudio.converter.LiveStudioInfoConverter
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioBinding
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioCommentBinding
import com.lorvedor.module.livestudio.dialog.CompensationDialog
import com.lorvedor.module.livestudio.manager.LiveStatusManager
import com.lorvedor.module.livestudio.manager.LiveStudioBottomBarManager
import com.lorvedor.module.livestudio.model.StudioViewModel
import com.lorvedor.module.livestudio.parser.LiveStudioMessageHandler
import com.lorvedor.module.livestudio.parser.LiveStudioMessageParser
import com.lorvedor.module.livestudio.view.CommendInputDialogFragment
import com.lorvedor.module.livestudio.view.CommentInputData
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.viewlibrary.interfaces.ILiveStudioComment
import com.lorvedor.sdk.viewlibrary.interfaces.LiveStudioViewListener
import com.lorvedor.sdk.viewlibrary.view.studio.Action
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.voiceroomsdk.fragment.MultiPeopleConnectWatchFragment
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.livedatabus.ShutUpParameter

/**
 * A watcher's studio page: the room (studioEntity, from the backend's studio info) in fragment_live_studio, its
 * live status, bottom bar and comment list, link-mic seats, the compensation dialog of a paid live, and comments
 * sent through the room's messages. A living room plays its stream in the player; one that is not shows the empty view.
 */
class LiveStudioFragment : Fragment(), LiveStudioViewListener, LiveStudioEventListener {
    /**
     * Starts as an empty StudioEntity and is replaced by each room received. getLiveVid and the
     * living checks read it at call time, so before the load they see the empty one.
     */
    var studioEntity = StudioEntity()
    var studioType = ScrollableLiveStudioAdapter.StudioType.LIVE
    var binding: FragmentLiveStudioBinding? = null
    var dialog: CompensationDialog? = null
    var watcherBottomBarManager: LiveStudioBottomBarManager? = null
    var messageManager: MessageManager? = null
    val multiPeopleConnectFragment by lazy { MultiPeopleConnectWatchFragment() }
    private var liveStatusManager: LiveStatusManager? = null
    private var commentListView: LiveStudioCommentListView? = null
    private val studioViewModel: StudioViewModel by viewModels()
    /**
     * Built once with its handler; raw custom messages from the room pass through it to
     * MessageHandler.
     */
    private val messageParser = LiveStudioMessageParser(MessageHandler())

    /** Binds the room to the page again. */
    inner class Presenter {
        fun refresh() = refreshView()
    }

    val presenter = Presenter()

    /** The room's messages that this page acts on: the live switched, its price changed. */
    inner class MessageHandler : LiveStudioMessageHandler() {
        // Runs LivingStartAction with a null vid, while checkStudioLiving passes the vid it
        // receives.
        override fun onVideoSwitch(entity: VideoSwitchEntity?) = LivingStartAction(this@LiveStudioFragment, null)()

        // A missing price message gives a difference of 0, and the action still runs with the null
        // message.
        override fun onVideoModifyPrice(price: VideoModifyPrice?) =
            ShowCompensationDialogAction(this@LiveStudioFragment, price?.compensationPriceDifference ?: 0, price)()
    }

    companion object {
        /** The page of the room named by its vid, or (name) by its anchor's id. */
        @JvmStatic
        fun newInstance(key: String, value: String?) =
            LiveStudioFragment().apply { arguments = Bundle().apply { putString("key", key); putString("value", value) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentLiveStudioBinding.inflate(inflater, container, false)
        this.binding = binding
        // Needs the binding's status view, so it is created here and cleared in onDestroyView
        // along with the binding.
        liveStatusManager = LiveStatusManager(requireContext(), binding.liveStatusView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Inflated into clClearableViews and attached at once; reply taps in the list come back to
        // onReplyComment.
        commentListView = FragmentLiveStudioCommentBinding.inflate(layoutInflater, binding.clClearableViews, true).listView.apply {
            setILiveStudioCommentReplyListener(this@LiveStudioFragment)
        }
        val bottomBar = LiveStudioRtcBottomBar(requireContext(), null).apply { setAction(Action.WATCHER) }
        binding.clClearableViews.addView(bottomBar)
        // The subclass reads the vid from studioEntity on each call, so it follows later room
        // loads, and as an observer it follows the view's lifecycle. Its input callback sends a
        // plain comment with replies not allowed.
        watcherBottomBarManager = object : LiveStudioBottomBarManager(requireActivity(), this@LiveStudioFragment, childFragmentManager, bottomBar, {
            CommendInputDialogFragment.show(childFragmentManager) { text, data -> leInputSend(text, data, false) }
        }) {
            override fun getLiveVid() = studioEntity.vid.orEmpty()
        }.also { viewLifecycleOwner.lifecycle.addObserver(it) }
        // isShutUp is inverted for the request, and the first callback given to shutUp runs
        // ShutUpToggleAction with the same inverted flag; the second callback is empty. While
        // messageManager is still null, the request is dropped.
        LiveDataBusX.get().with("USER_INFO_DIALOG_SHUT_UP", ShutUpParameter::class.java).observe(viewLifecycleOwner) { parameter ->
            messageManager?.shutUp(parameter.targetUserName, !parameter.isShutUp, {
                ShutUpToggleAction(parameter, this)(parameter.targetUserName, studioEntity.vid.orEmpty(), !parameter.isShutUp)
            }, {})
        }
        ViewCreatedRefreshAction(this)()
        studioViewModel.studioInfo().observe(viewLifecycleOwner) { onStudioInfoReceived(it) }
        // Without arguments the key defaults to "vid" and the value is null.
        studioViewModel.loadStudioInfo(arguments?.getString("key") ?: "vid", arguments?.getString("value"))
    }

    /** The room is known: its messages start, a living room plays its stream; the page shows it. */
    private fun onStudioInfoReceived(entity: StudioEntity) {
        studioEntity = entity
        val vid = entity.vid
        // A room with no vid creates no new manager, so messageManager keeps whatever value it had
        // before.
        if (!vid.isNullOrEmpty()) {
            EVLiveStudioMessageLooper.get().setCheckStudioLivingListener(this)
            // Uses the application context and is tied to the view's lifecycle before
            // initMessageService connects it to the room's host and port, each empty when missing.
            messageManager = MessageManager(requireContext().applicationContext, this).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
                it.initMessageService(vid, this, entity.hcsIp.orEmpty(), entity.hcsPort.orEmpty())
            }
        }
        // A room that is not living is not played; the refresh below then shows the empty view
        // instead.
        if (entity.isLiving()) {
            binding?.evMediaPlayerView?.run {
                setLivePlayerMode(true)
                setActive(true)
                initMediaPlayer(entity.playUrl, false)
            }
        }
        liveStatusManager?.resetStatus()
        watcherBottomBarManager?.setLiving(entity.isLiving())
        presenter.refresh()
    }

    @EVLiveStudioReceiveComment
    fun onEVLiveStudioReceiveComment(commentList: ArrayList<LiveStudioCommentInfo>) {
        // While the view is missing, the list is null and incoming comments are dropped.
        commentListView?.addComments(LiveStudioInfoConverter.convertToCommentInfo(commentList, null, null))
    }

    /**
     * Raw message text goes to messageParser, which was built with the MessageHandler above.
     */
    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage(msg: String) = messageParser.parse(msg)

    override fun onReplyComment(iLiveStudioComment: ILiveStudioComment?) {
        // Each prefilled field is null when the comment is null; ReplyCommentAction receives the
        // send.
        CommendInputDialogFragment.showReply(
            childFragmentManager, iLiveStudioComment?.name, iLiveStudioComment?.nickname, iLiveStudioComment?.content,
            iLiveStudioComment?.logo, ReplyCommentAction(this, iLiveStudioComment)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released before the binding is cleared, because afterwards the player can no longer be
        // reached.
        binding?.evMediaPlayerView?.release()
        binding = null
        liveStatusManager = null
        commentListView = null
    }

    fun getLiveStatusManager() = liveStatusManager

    /** A live began publishing: the room is entered again for its vid. */
    override fun checkStudioLiving(vid: String) = LivingStartAction(this, vid)()

    /** The player shows a living room; the empty view one that is not. */
    fun refreshView() {
        val living = studioEntity.isLiving()
        binding?.evMediaPlayerView?.visibility = if (living) View.VISIBLE else View.GONE
        binding?.liveStudioEmptyView?.visibility = if (living) View.GONE else View.VISIBLE
    }

    /** Sends a comment to the room; a reply that is allowed goes to the replied user. */
    fun leInputSend(text: String?, commentInputData: CommentInputData?, replyAllowed: Boolean?) {
        // Null, empty or whitespace-only text sends nothing, and nothing is sent while
        // messageManager is null.
        if (text.isNullOrBlank()) return
        // Only an explicit true sets a receiver. With false or null, e.g. replyAllowed null and
        // userName "a", the comment goes out with no receiver.
        val receiver = if (replyAllowed == true) commentInputData?.userName else null
        messageManager?.sendMessage("comment", text, receiver, commentInputData?.nickname, 0)
    }
}
