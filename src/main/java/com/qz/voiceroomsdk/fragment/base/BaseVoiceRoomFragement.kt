/*
 * Runs a voice chat room screen. It reads room and owner details from the fragment arguments and
 * builds eight guest seats in a grid, plus a separate host header. It keeps these in step with the
 * backend seat and score lists and with two message streams, one for SDK state and one for room
 * messages. onViewCreated runs a fixed chain: it resolves the subclass's view model, builds the
 * seats, attaches observers, binds to the VoiceRoomController singleton and requests the seat
 * list; a later sign response triggers login and enterRoom. Mute, control-mic, seat-change and
 * speaking updates write into the shared seatEntities list and notify the adapter, and when the
 * owner is the logged-in user they are also broadcast as SEI messages. The viewer and host screens
 * extend this class through open hooks and the thin accessors at the end.
 */
package com.qz.voiceroomsdk.fragment.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.lorvedor.sdk.network.cache.LoginCache
import com.brivatix.common.util.JsonUtils as JsonUtil
import com.brivatix.common.util.LogUtils2 as LogUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.ConfirmDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.model.UserModel
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.cloud_event.SendGiftEvent
import com.talteren.network.bean.cloud_event.WatchToVoiceSendGiftEvent
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity
import com.qz.voiceroomsdk.R
import com.qz.voiceroomsdk.adapter.VoiceRoomSeatAdapter
import com.qz.voiceroomsdk.basic.ImageLoader
import com.qz.voiceroomsdk.bean.MuteUserIndexBean
import com.qz.voiceroomsdk.bean.VoiceIndexBean
import com.qz.voiceroomsdk.databinding.VsVoiceroomActivityMainBinding
import com.qz.voiceroomsdk.event.DismissTheRoomEvent
import com.qz.voiceroomsdk.model.VoiceRoomAudienceModel
import com.qz.voiceroomsdk.model.VoiceRoomControllerIntent
import com.qz.voiceroomsdk.model.VoiceRoomControllerViewModel
import com.qz.voiceroomsdk.msg.GetRoomScore
import com.qz.voiceroomsdk.msg.SEIMessageManager
import com.qz.voiceroomsdk.msg.VoiceRoomMsgManager
import com.qz.voiceroomsdk.msg.VoiceRoomMsgModelCancel
import com.qz.voiceroomsdk.msg.VoiceRoomMsgModelRoomInDown
import com.qz.voiceroomsdk.msg.VoiceRoomMsgState
import com.qz.voiceroomsdk.msg.VoiceSdkMsgManager
import com.qz.voiceroomsdk.msg.VoiceSdkMsgState
import com.qz.voiceroomsdk.utils.ScoreFormatUtil
import com.qz.voiceroomsdk.utils.anim.TalkAnimUtil
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomCallback
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomController
import com.qz.voiceroomsdk.voiceroom.model.VoiceRoomManager
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.TRTCRoomListener
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomTRTCService
import com.qz.voiceroomsdk.voiceroom.model.impl.trtc.VoiceRoomWatchDelegate
import com.qz.voiceroomsdk.voiceroom.ui.entity.VoiceRoomSeatEntity
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.UiState
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import com.tencent.trtc.TRTCCloudDef
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.text.Charsets
import kotlinx.coroutines.Dispatchers

/**
 * The Base voice room fragement.
 */
abstract class BaseVoiceRoomFragement<VM : BaseViewModel> : Fragment(),
    VoiceRoomSeatAdapter.OnItemClickListener, VoiceRoomCallback {

    private val mainHandler = Handler(Looper.myLooper()!!)
    /**
     * Read from the "roomId" argument in onCreate. It is empty when the key is missing and null
     * only when the fragment has no arguments; every room request below is skipped while it is
     * null.
     */
    @get:JvmName("roomIdValue")
    var roomId: String? = null
        private set
    private var nickName: String? = null
    private var userName: String? = null
    private var logoUrl: String? = null
    /**
     * The room owner's id from the "userId" argument, also exposed as ownerId. Comparing it with
     * LoginCache.name decides whether the local user owns this room, which gates SEI sending and
     * several mute branches.
     */
    protected var userId: String? = ""
        private set
    private var isFlagE = true
    /**
     * Changed only by muteUser when isHost is true; while set, the host header's speaking ring
     * stays hidden.
     */
    protected var isMuted = false
        private set
    /**
     * Becomes the initial mute flag of each newly seated user in updateUserIn, and makes the local
     * user request their own mute on sitting down.
     */
    private var isMutedByHost = false
    /**
     * One more than the number of guest entities built: initView creates seatTotal - 1 = 8 seats,
     * and the host appears only in the header.
     */
    private val seatTotal = 9
    private val maxSeats = -1
    @get:JvmName("bindingValue")
    var binding: VsVoiceroomActivityMainBinding? = null
        private set
    /**
     * Assigned in onGetViewModel only when the subclass's direct superclass carries a type
     * argument. observeViewModelState reads it, so a subclass must declare a concrete type such as
     * BaseVoiceRoomFragement<X>().
     */
    lateinit var mViewModel: VM
    private var watchDelegate: VoiceRoomWatchDelegate? = null
    /**
     * Passed to setAudioQuality when room entry succeeds; nothing in this class reassigns it.
     */
    protected var seatIndexValue = 1
        private set
    protected var watchOpeCallback: WatchOpeCallback? = null
        private set
    private var anchorOpeCallback: AnchorOpeCallback? = null
    /**
     * Used as a log tag throughout; it is the class name of VoiceRoomTRTCService, not of this
     * fragment.
     */
    protected val className = VoiceRoomTRTCService::class.java.name


    protected var isApplyingSeat = false

    /**
     * Becomes true when the local user takes a seat in updateUserIn or through setLiveState;
     * needsLeaveReport returns it.
     */
    var isConnecting = false

    private var isMicOn: Boolean? = false

    /**
     * Mirrors the last value sent through muteAll.
     */
    protected var isControlled = false
        private set

    /**
     * Holds the enableAudio of the last control-mic message, and true until one arrives. While it
     * is false, newly seated users start muted, and a seating event mutes local audio on non-owner
     * devices.
     */
    protected var isManagerInit = true
        private set

    protected var seatCount = 0
        private set

    /**
     * Seat entities
     */
    protected var seatEntities: CopyOnWriteArrayList<VoiceRoomSeatEntity>? = null
        private set

    /**
     * Seat adapter
     */
    private var seatAdapter: VoiceRoomSeatAdapter? = null

    /**
     * Voice room controller 语音聊天室控制器
     */
    @get:JvmName("voiceRoomControllerValue")
    protected var voiceRoomController: VoiceRoomController? = null
        private set

    private var voiceRoomManager: VoiceRoomManager? = null

    /**
     * Users whose volume is above the threshold
     */
    private var speakingUsers: CopyOnWriteArrayList<String>? = null
    private var applyRefuseText: String = "apply_refuse"
    /**
     * Set from an ApplyResult addressed to the logged-in user. It shows the apply icon and lets
     * updateConnectState send even when the local user is not the owner.
     */
    var isFirstFlag: Boolean = false
    @get:JvmName("managerListValue")
    val managerList: MutableList<VoiceRoomManagerEntity> = mutableListOf()
    /**
     * Holds the System.currentTimeMillis() value taken when the local user lands on a seat in
     * updateUserIn; it is null before that.
     */
    var hostSeatRecordId: Long? = null
        private set
    protected val controllerViewModel: VoiceRoomControllerViewModel by viewModels()
    private val userModel: UserModel by viewModels()
    @get:JvmName("audienceModelValue")
    private val audienceModel by lazy {
        ViewModelProvider(this).get(
            VoiceRoomAudienceModel::class.java
        )
    }
    /**
     * Both message managers are fragment-scoped; onCreate binds them to the room and registers
     * them as lifecycle observers.
     */
    private val sdkMsgManager: VoiceSdkMsgManager by viewModels()
    private val msgManager: VoiceRoomMsgManager by viewModels()
    @get:JvmName("sdkAppIdValue")
    protected var sdkAppId: String = ""
        private set
    private var sign: String = ""
    private var sdkUserName: String? = ""
    /**
     * A reused buffer that getGiftTargets fills with the host avatar's on-screen center. The same
     * array is placed in the host GiftTarget, so a later call overwrites what an earlier target
     * holds.
     */
    var headPoint = IntArray(2)
        private set
    @set:JvmName("askForJoinListValue")
    var askForJoinList: ArrayList<AskForJoinVoiceRoomEntity>? = null
    var sdkTags: MutableList<String> = mutableListOf()
        private set
    /**
     * The seatRecordId of seatList[0] from the last seat list. Score records carrying this id go
     * to the host header instead of a guest seat.
     */
    protected var hostSeatRecordIdValue: Int? = 0
        private set
    /**
     * A user counts as speaking only when their reported volume is strictly above 10.
     */
    private val threshold = 10
    /** The screen's data: the seats from the backend. */
    open fun initData() {
        // Runs from onViewCreated after the observers are attached, so the seat-list response
        // lands in seatListData while it is observed. An override that skips super loads no seats.
        refreshSeatList()
    }

    /**
     * Whether the view model is taken from the activity instead of this fragment
     */
    open fun isActivityViewModel(): Boolean {
        // Override to return true to share the view model through the activity's ViewModelStore
        // instead of this fragment's.
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than at declaration, so onUserVoiceVolume finds a list from the
        // first volume callback.
        speakingUsers = CopyOnWriteArrayList()
        voiceRoomManager = VoiceRoomManager()
        // getString with a default gives "" for a missing key; the values are null only when
        // arguments themselves are null.
        roomId = arguments?.getString("roomId", "")
        nickName = arguments?.getString("nickName", "")
        userName = arguments?.getString("userName", "")
        logoUrl = arguments?.getString("logourl", "")
        userId = arguments?.getString("userId", "")
        isApplyingSeat = false
        sdkTags = mutableListOf()
        // Binding happens before any view exists, so room messages already have a target; each
        // manager is added as a lifecycle observer even when roomId is null.
        roomId?.let { sdkMsgManager.bindRoom(this, it) }

        lifecycle.addObserver(
            sdkMsgManager
        )
        roomId?.let { msgManager.bindRoom(this, it) }

        lifecycle.addObserver(
            msgManager
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without the container, so the layout is not attached until the framework adds
        // the returned root.
        binding = VsVoiceroomActivityMainBinding.inflate(inflater)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isFlagE = true

        // This order matters: the view model must exist before observeViewModelState, and
        // seatEntities and the adapter must exist before the observers write into them. The
        // controller must be set before the sign response reaches login, and createObserver and
        // bindClickListeners run last for subclasses.
        onGetViewModel()
        initView()
        observeViewModels()
        initVoiceSeats()
        initRoomService()
        observeViewModelState()
        observeViewModel()
        initData()
        registerListener()
        createObserver()
        bindClickListeners()
    }

    /**
     * On get view model
     *
     */
    private fun onGetViewModel() {
        // obtain ViewModel
        val type: Type? = javaClass.genericSuperclass
        // Reads the first type argument of the direct superclass. A type variable rather than a
        // class (a generic subclass) falls back to BaseViewModel, and a non-parameterized
        // superclass leaves mViewModel unassigned.
        if (type is ParameterizedType) {
            if (type.actualTypeArguments.isNotEmpty()
            ) {
                @Suppress("UNCHECKED_CAST")
                val tempClass = (type.actualTypeArguments[0] as? Class<BaseViewModel>)
                    ?: BaseViewModel::class.java
                // The owner decides scope: the activity's store shares one instance across
                // fragments, and this fragment's store keeps a private one.
                val owner: ViewModelStoreOwner =
                    if (isActivityViewModel()) requireActivity() else this
                @Suppress("UNCHECKED_CAST")
                mViewModel = (ViewModelProvider(owner).get(tempClass) as VM)
            }
        }
    }

    /**
     * Init observer
     *
     */
    private fun observeViewModels() {
        // Entry 0 of the seat list is the host, and entries 1 until seatCount map to
        // seatEntities[i - 1]. For example, seatCount 9 copies seatList[1..8] into entities 0..7.
        audienceModel.seatListData.observe(viewLifecycleOwner) {
            binding?.ivManagerMute!!.isVisible = !it.seatList[0].hasAudio
            // Kept so that score lists and score messages can recognise the host's record.
            hostSeatRecordIdValue = it.seatList[0].seatRecordId
            // An out-of-range seat index or list entry lands in the catch, and the score request
            // below is then skipped for that update.
            try {
                for (i in 1 until it.seatCount) {
                    seatEntities?.get(i - 1)?.run {
                        userId = it.seatList[i].userId
                        nickname = it.seatList[i].userInfo?.nickname ?: ""
                        liveStealth = it.seatList[i].userInfo?.liveStealth ?: false
                        userAvatar = it.seatList[i].userInfo?.logoUrl ?: ""
                        isUserMute = !it.seatList[i].hasAudio
                        isUserMute = !it.seatList[i].enableAudio
                        seatIndex = it.seatList[i].seatIndex
                        seatRecordId = it.seatList[i].seatRecordId
                        // Speaking state does not survive a seat refresh; it comes back only from
                        // later volume or SEI updates.
                        isTalk = false
                    }
                }
                // Scores are requested after every seat refresh, so the score observer matches
                // against the record ids just written.
                roomId?.let { it1 -> audienceModel.requestSeatScore(it1) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        audienceModel.seatScoreData.observe(viewLifecycleOwner) {
            // reset all seats once, then fill in the scores of the listed records
            if (!it?.seatList.isNullOrEmpty()) {
                seatEntities?.forEach { it2 -> it2.score = "0" }
            }
            it?.seatList?.forEach { it1 ->
                LogUtil.d("score1111", "score     " + it1.score + "mHostSeatRecordId" + hostSeatRecordIdValue + "SeatRecordId" + hostSeatRecordIdValue)
                // The host's score goes to the header when its record id matches. Matching guest
                // seats receive the raw score string, without the ScoreFormatUtil formatting that
                // updateSeatScore applies.
                if (hostSeatRecordIdValue == it1.seatRecordId) {
                    setHostScore(it1.score.toString())
                }
                seatEntities?.forEach { it2 ->
                    if (it1.seatRecordId == it2.seatRecordId) {
                        it2.score = it1.score.toString()
                    }
                }
            }
            // The whole grid is redrawn once after all scores are applied, rather than per seat.
            seatAdapter?.refreshSeats()
        }
        sdkMsgManager.observeState(viewLifecycleOwner.lifecycleScope) {

            when (it) {
                is VoiceSdkMsgState.OnSeat -> {//上麦
                    LogUtil.d(className, "VoiceSdkOnSeat")
                    // Clears isMutedByHost before asking the backend for the on-seat data.
                    refreshOnSeat(false)

                }
                is VoiceSdkMsgState.RoomInDown -> {
                    // Seat index 0 belongs to the host header, so entering that seat changes no
                    // guest entity.
                    if (it.data?.seatIndex != 0) {
                        updateUserIn(it.data)
                    }
                }
                is VoiceSdkMsgState.RoomDissolve -> {
                    LogUtil.d("VoiceSdkRoomDissolve", "VoiceSdkRoomDissolve")
                    // Only a device where the logged-in user is not the owner posts the dismiss
                    // event, carrying the logged-in name, with no delay.
                    if (userId != LoginCache.name) {
                        val event = DismissTheRoomEvent(LoginCache.name)
                        FlowEventBusApplicationScopeViewModelProvider
                            .getApplicationScopeViewModel(EventBusCore::class.java)
                            .postEvent(DismissTheRoomEvent::class.java.name, event, 0L)
                    }

                }
                is VoiceSdkMsgState.MuteState -> {
                    LogUtil.d("VoiceSdkRoomJinYanState", "12132132dfsfdsf")
                    val userIds = it.data.userIds
                    for (id in userIds) {
                        // First case: the logged-in owner muted or unmuted themselves, so local
                        // audio follows hasAudio and an SEI mute or unmute goes out. Second case:
                        // the logged-in user is a listed guest, so local audio follows, and the
                        // SEI calls there return early because sendSeiMessage only sends for the
                        // owner.
                        if (id == userId && it.data.operateUserId == userId && LoginCache.name == userId) {
                            if (!it.data.hasAudio) {
                                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 1111111111")
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                                userId?.let { it1 -> sendSeiMessage(SEIMessageManager.buildMuteMsg(it1)) }
                            } else {
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                                userId?.let { it1 -> sendSeiMessage(SEIMessageManager.buildUnmuteMsg(it1)) }
                                LogUtil.d("VoiceSdkRoomJinYanState", "zhubo 22222222")
                            }
                            LogUtil.d("fclmUserId=====", userId.toString())
                            LogUtil.d("fclmUserId=====", id + "LoginCacheName===" + LoginCache.name)
                        } else if (userId != id && LoginCache.name == id) {
                            if (!it.data.hasAudio) {
                                LogUtil.d("VoiceSdkRoomJinYanState", "3333333333")
                                if (it.data.operateUserId == userId) {
                                    // The toast appears only when the owner performed the mute,
                                    // not another operator.
                                    ToastUtils.showShort("你已被静音")
                                }
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                                sendSeiMessage(SEIMessageManager.buildMuteMsg(id))
                            } else {
                                LogUtil.d("VoiceSdkRoomJinYanState", "4444444")
                                VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                                sendSeiMessage(SEIMessageManager.buildUnmuteMsg(id))
                            }
                        }
                        // Runs for every listed id, whichever branch matched, so each seat or
                        // header icon reflects the new state.
                        updateMute(id, !it.data.hasAudio)
                    }
                }
                is VoiceSdkMsgState.ChangeSeat -> {
                    // A missing seat index becomes -1, which the 1..8 range check in
                    // updateUserSeat rejects.
                    updateUserSeat(it.data?.userId, it.data?.seatIndex ?: -1)
                    sendSeiMessage(
                        SEIMessageManager.buildSeatMsg(
                            it.data?.userId ?: "",
                            it.data?.seatIndex ?: -1
                        )
                    )
                }
                is VoiceSdkMsgState.ControlWheat -> {
                    onControlWheat(it)

                }
                else -> {
                }
            }

        }
        msgManager.observeState(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is VoiceRoomMsgState.CancelConnect -> {
                    //取消连麦
                    updateConnectState(false)


                }
                is VoiceRoomMsgState.ApplyConnect -> {//申请
                    // Forwarded to the viewer screen's callback, if one was set through
                    // setOnWatchOpeCallback.
                    watchOpeCallback?.onApplyJoin(it.data?.name)

                }
                is VoiceRoomMsgState.Ignored -> {
                }
                is VoiceRoomMsgState.ApplyResult -> {
                    // Only a result addressed to the logged-in user changes the flag and the apply
                    // icon.
                    if (it.data?.name == LoginCache.name) {
                        isFirstFlag = it.enable
                        binding?.ivConnectionApply?.visibility =
                            if (isFirstFlag) View.VISIBLE else View.GONE
                    }
                }
                is VoiceRoomMsgState.Invite -> {
                    it.data?.run {
                        // Invitations for other rooms are ignored. Accepting sends a confirm model
                        // and refusing sends a cancel model, both echoing the invite's vid and
                        // check.
                        if (vid == this@BaseVoiceRoomFragement.roomId) {
                            ConfirmDialog(
                                title = this.nick + "邀请你上" + this.index + "号位",
                                leftTxt = "拒绝",
                                rightTxt = "同意",
                                isCanceledOnTouchOutside = false,
                                callback = object : ConfirmDialog.CbParams {
                                    override fun onOkBtnClicked() {
                                        val code =
                                            com.qz.voiceroomsdk.msg.VoiceRoomMsgModelMakeSure(
                                                vid,
                                                this@run.check
                                            )
                                        msgManager.sendMsg(
                                            VoiceRoomMsgManager.mMsgModelConverterToJsonObj(
                                                code
                                            )
                                        )

                                    }

                                    override fun onCancelBtnClicked() {
                                        val code =
                                            VoiceRoomMsgModelCancel(
                                                vid,
                                                this@run.check
                                            )
                                        msgManager.sendMsg(
                                            VoiceRoomMsgManager.mMsgModelConverterToJsonObj(
                                                code
                                            )
                                        )

                                    }
                                }
                            ).showDialog()
                        }
                    }
                }
                is VoiceRoomMsgState.Examine -> {
                    it.data?.run {
                        if (vid == this@BaseVoiceRoomFragement.roomId) {
                            // The owner's own device shows no toast for the review message.
                            if (LoginCache.name != this@BaseVoiceRoomFragement.userId) {
                                ToastUtils.showShort(msg)
                            }
                            // A check of "0.0" clears the pending seat, hides the applicant
                            // counter and sets isMutedByHost; any other value only clears
                            // isMutedByHost.
                            if ("0.0" == this@run.check) {
                                //已上麦位
                                changeMutedByHost(true)
                                setSeatApplying(false)

                                binding?.let {
                                    it.tvConnectionCount.visibility = View.GONE
                                    it.tvConnectionCount.text = " "
                                }
                            } else {
                                changeMutedByHost(false)
                            }
                        }
                    }
                }
                is VoiceRoomMsgState.RoomScore -> {
                    // A score message updates the host header when it carries the host's record
                    // id. It also updates the matching seat; when no seat matches, the null result
                    // falls back to notifying item 0.
                    if (it.data.seatRecordId == hostSeatRecordIdValue) {
                        setHostScore(it.data.score.toString())
                    }
                    val b = updateSeatScore(it.data)
                    seatAdapter?.notifyItemChanged(b?.index ?: 0)

                }
                else -> {
                }
            }
        }
        // The mute result is only logged; seat icons change through the mute message paths
        // instead.
        audienceModel.muteData.observe(viewLifecycleOwner) {
            LogUtil.d(
                "myselfMuteEntity",
                "hasAudio=" + it.mute + " mUserId=" + userId + "  mUserId=" + it.userId + "  LoginCache.name=" + LoginCache.name
            )
        }
        audienceModel.enterRoomFailData.observe(viewLifecycleOwner) {
            LogUtil.d(className, "enterroomFail了啊。。。")
            VoiceRoomTRTCService.getInstance().onEnterRoomFail()
        }
        // This is the entry path: a sign response logs the controller in with its app id, user and
        // sign, then enters the room through queryRoomInfo.
        audienceModel.signData.observe(viewLifecycleOwner) {
            voiceRoomController?.login(it.sdkAppId, it.userId, it.sign, roomId)
            LogUtil.d(className, "22222222222")
            queryRoomInfo(it.userId)
        }
        audienceModel.onSeatFailData.observe(viewLifecycleOwner) {
            ToastUtils.showShort("上麦失败")
            LogUtil.d("BaseVoiceRoomFragement", "3333333333333")
        }
    }

    /**
     * Errors reported by the controller through VoiceRoomCallback are shown as a short toast.
     */
    override fun onError(code: Int, message: String?) {
        ToastUtils.showShort(message)
    }


    /**
     * Query room info
     *
     * @param id
     */
    fun queryRoomInfo(id: String?) {
        seatCount = 21
        // The controller reports back with a code and message, which onQueryRoomInfo uses to
        // choose success or failure handling.
        roomId?.let { roomId ->
            voiceRoomController?.enterRoom(roomId) { s1, s2 ->
                onQueryRoomInfo(id, s1, s2)
            }
        }
    }

    /**
     * On query room info
     *
     * @param id
     * @param rev
     * @param msg
     */
    private fun onQueryRoomInfo(
        id: String?,
        rev: Int,
        msg: String?
    ) {
        // Only code 200 counts as entry. It sets audio quality, reports success and notifies the
        // watch callback, anchor callback and watch delegate in that order; any other code only
        // reports failure.
        if (rev == 200) {
            voiceRoomController?.setAudioQuality(seatIndexValue)
            audienceModel.reportEnterRoomSuccess(roomId, id)
            watchOpeCallback?.onRoomEntered()
            anchorOpeCallback?.onRoomEntered()

            sdkUserName = id
            LogUtil.d(className, "远程订阅了主持人的" + userId)
            watchDelegate?.onRoomEntered()
        } else {
            audienceModel.reportEnterRoomFail(roomId, id)
        }
    }

    /**
     * Init view
     *
     */
    fun initView() {
        // Each new view gets a fresh list of eight empty entities. The adapter keeps this same
        // list object, so later field changes appear once the adapter is notified.
        seatEntities = CopyOnWriteArrayList()
        repeat(seatTotal - 1) {
            val entity = VoiceRoomSeatEntity()
            seatEntities?.add(entity)
        }
        seatEntities?.let {
            seatAdapter = VoiceRoomSeatAdapter(this, userId, binding!!.rvSeat)
            seatAdapter!!.setList(it)
        }
        // Four columns, so the eight seats fall into two rows of four.
        val layoutManager = GridLayoutManager(requireContext(), 4)
        binding?.rvSeat?.let {
            it.layoutManager = layoutManager
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            it.adapter = seatAdapter
        }
        // The header shows the nickname and logo from the arguments, separate from the grid.
        initHostInfo()
    }

    /**
     * On item get click
     *
     * @param headView
     * @param position
     */
    override fun onItemClick(headView: ImageView, position: Int) {
    }

    override fun onSeatMute(userId: String?, mute: Boolean) {
    }

    fun showLoading(message: String?) {
    }

    /**
     * Report dismiss room
     *
     */
    fun dismissLoading() {

    }


    /**
     * The pending state lives in the adapter, and isSeatApplying reads it back from there.
     */
    fun setSeatApplying(enable: Boolean) {
        seatAdapter?.setReviewPending(enable)
    }

    fun isSeatApplying(): Boolean {
        return seatAdapter?.isReviewPending() ?: false
    }

    fun hasUserId(): Boolean {
        return !TextUtils.isEmpty(userId)
    }

    /**
     * True when any manager entry's name equals the given non-empty name; null or empty names
     * never match.
     */
    fun isManager(name: String?): Boolean {
        var result = false
        for (entity in managerList) {
            if (!name.isNullOrEmpty() && name == entity.name) {
                result = true
            }
        }
        return result
    }

    /**
     * Removes every applicant entry with the given name, then shows the counter only when entries
     * remain, with their count as its text.
     */
    fun removeApplyUser(s: String?) {
        this.askForJoinList?.let { askForJoinVoiceRoomEntity ->
            val it = askForJoinVoiceRoomEntity.iterator()
            while (it.hasNext()) {
                val askForJoinVoiceRoomEntity1 = it.next()
                if (askForJoinVoiceRoomEntity1.name == s) it.remove()
            }
        }
        binding?.apply {
            tvConnectionCount.isVisible = askForJoinList?.size ?: 0 > 0
        }
        binding?.apply {
            tvConnectionCount.text = askForJoinList?.size.toString()
        }
    }

    protected fun changeMutedByHost(p: Boolean) {
        this.isMutedByHost = p
    }

    /**
     * The watch and anchor callbacks are invoked on successful room entry; the watch callback also
     * receives apply requests.
     */
    fun setOnWatchOpeCallback(onWatchOpeCallback: WatchOpeCallback) {
        this.watchOpeCallback = onWatchOpeCallback
    }

    fun setOnAnchorOpeCallback(onAnchorOpeCallback: AnchorOpeCallback) {
        anchorOpeCallback = onAnchorOpeCallback
    }

    fun bindWatchDelegate(watchDelegate: VoiceRoomWatchDelegate) {
        this.watchDelegate = watchDelegate
    }

    fun saveSdkAppId(sdkAppId: String) {
        this.sdkAppId = sdkAppId
    }

    fun saveSign(sign: String) {
        this.sign = sign
    }

    fun refreshSeatList() {
        // The result arrives through the seatListData observer, which fills the seats and then
        // requests scores.
        roomId?.let {
            audienceModel.requestRoomSeatList(it)
        }
    }

    fun setHostScore(roomScore: String?) {
        // A null score shows "0".
        binding?.hostVoiceContributeValue?.text = roomScore ?: "0"
    }

    /**
     * Called from updateUserIn after the local user has been placed on a seat and isConnecting is
     * set.
     */
    open fun onLocalUserOnSeat() {

    }

    fun refreshOnSeat(b: Boolean) {
        this.isMutedByHost = b
        audienceModel.requestOnSeat(roomId)
    }

    fun muteAll(isMuted: Boolean) {
        LogUtil.d("myselfMuteEntity", "全部禁音mute=" + isMuted + "  mRoomId=" + roomId + "  mUserId=" + userId)
        isControlled = isMuted
        // The request carries the owner's id with the mute flag for the whole room.
        audienceModel.muteAllSeats(userId, isMuted, roomId)
    }

    override fun onUserVoiceVolume(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo?>?, totalVolume: Int) {
        // The speaking set is rebuilt on each callback with distinct ids above the threshold. For
        // example, volumes (a 5, b 30, b 40) give [b]. A null list leaves the previous set, which
        // is then sent again.
        if (userVolumes != null) {
            speakingUsers?.clear()
            userVolumes.forEach { info ->
                if (info != null && info.volume > threshold) {
                    if (speakingUsers?.contains(info.userId) == false) {
                        speakingUsers?.add(info.userId)
                    }
                }
            }
        }
        speakingUsers?.let {
            // The speaking list goes out as SEI only when non-empty, and only from the owner's
            // device, per sendSeiMessage.
            if (it.isNotEmpty()) sendSeiMessage(SEIMessageManager.buildSpeakingMsg(it))
        }
        if (userVolumes != null) {
            refreshUserSpeaks(userVolumes)
        }
    }

    /**
     * Refresh user speaks state 刷新说话人的状态
     *
     * @param userVolumes 说话人音量集合
     */
    fun refreshUserSpeaks(userVolumes: List<TRTCCloudDef.TRTCVolumeInfo?>) {
        // Entries at or below the threshold are skipped. The owner animates the header ring unless
        // isMuted; a guest's seat gets isTalk and the whole grid is redrawn for each such user.
        userVolumes.forEach { userId ->
            if (userId != null) {
                if (userId.volume > threshold) {
                    if (userId.userId == this.userId) {
                        val flView = binding?.ivManagerTalk
                        if (!isMuted && userId.volume > threshold) {
                            flView?.let { flv -> flView.isVisible = true }
                            TalkAnimUtil.startScale(flView!!, 1.2f)
                        } else {
                            flView?.let { flv -> flView.isVisible = false }
                        }
                    } else {
                        val muteUserI = queryMuteIndex(userId.userId)
                        val flView = muteUserI?.seatEntity
                        flView?.let {
                            it.isTalk = userId.volume > threshold
                            seatAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mic v u meter 说话动画
     *
     */
    fun showSpeakAnim(volumeList: List<String>?) {
        // Every listed id counts as speaking, with no volume check: the owner animates the header
        // ring unless muted, and each listed guest seat is marked as talking.
        volumeList?.forEach { it ->

            if (it == this.userId) {

                val flView = binding?.ivManagerTalk
                if (!isMuted) {
                    flView?.let { flv -> flView.isVisible = true }
                    TalkAnimUtil.startScale(flView!!, 1.2f)
                } else {
                    flView?.let { flv -> flView.isVisible = false }
                }
            } else {
                val muteUserI = queryMuteIndex(it)
                val flView = muteUserI?.seatEntity
                flView?.let {
                    muteUserI.seatEntity.isTalk = true
                    seatAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Update mute
     *
     * @param userId
     * @param mute
     */
    fun updateMute(userId: String?, mute: Boolean) {
        // Null ids are ignored. For the owner, the header mute icon follows the flag; for a guest,
        // each seat holding that id is updated and stops talking.
        if (userId == null) return
        if (userId == this.userId) {
            //自己
            binding?.ivManagerMute?.isVisible =  mute

        } else {
            seatEntities?.run {
                var t: Int = 0
                var result: Int = 0
                forEach {
                    if (it.userId != null && it.userId == userId) {
                        it.isUserMute = mute
                        it.isTalk = false
                        result = t
                    }
                    t++
                }
                // Notifies the last matching index, or index 0 when no seat matches.
                seatAdapter?.notifyItemChanged(result)
            }
        }
    }

    fun muteUser(isMuted: Boolean, isHost: Boolean, userId: String?) {

        LogUtil.d("myselfMuteEntity", "mute=" + isMuted + "  isHost=" + isHost + "  userId=" + userId)
        // Only a host mute changes the local isMuted flag; the request always carries the owner as
        // operator and the given user as target.
        if (isHost) {
            this.isMuted = isMuted
        }
        audienceModel.muteSeatUser(this.userId, isMuted, userId, roomId)
    }

    fun updateConnectState(isAudience: Boolean) {
        // Sent when the logged-in user owns the room or has an accepted application (isFirstFlag);
        // otherwise the connect state is not reported.
        if (userId == LoginCache.name || isFirstFlag)
            controllerViewModel.sendIntent(
                VoiceRoomControllerIntent.ConnectState(userId, roomId, isAudience)
            )
    }

    fun updateUserIn(data: VoiceRoomMsgModelRoomInDown) {
        // seatIndex is 1-based, so seat 3 writes seatEntities[2]. The score resets to "0" for the
        // new occupant.
        LogUtil.d(className, "updateUserIn=" + JsonUtil.toJson(data))
        // A seat index outside the eight seats (the backend may report more) finds no entity.
        val entity = seatEntities?.getOrNull(data.seatIndex - 1)
        entity?.userId = data.userInfo?.name
        entity?.nickname = data.userInfo?.nickName
        entity?.liveStealth = data.userInfo?.liveStealth ?: false
        entity?.userAvatar = data.userInfo?.logoUrl
        entity?.isUserMute = isMutedByHost
        entity?.seatIndex = data.seatIndex
        entity?.seatRecordId = data.seatRecordId
        entity?.score = "0"
        // When control-mic is off, the new occupant starts muted whatever isMutedByHost said.
        if (!isManagerInit) {
            entity?.isUserMute = !isManagerInit
        }
        LogUtil.d(
            "muteissss",
            isManagerInit.toString() + "userId" + userName + "seatRecordId" + data.seatRecordId
        )
        entity?.isTalk = false
        // When the host had pre-muted seating and the seated user is the local user, a mute for
        // them is requested from the backend.
        if (this.isMutedByHost) {
            if (data.userInfo?.name == LoginCache.name) {  //上麦用户==本地用户
                audienceModel.muteSeatUser(this.userId, true, data.userInfo?.name, roomId)
            }
        }
        // Control-mic off mutes local audio on every non-owner device, whoever took the seat.
        if (!isManagerInit && LoginCache.name != userId) {
            VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
            LogUtil.d("muteissss", isManagerInit.toString())
        }
        data.userInfo?.name.let {
            val sendSdkUserMsg = it?.let { it1 ->
                SEIMessageManager.buildSeatMsg(
                    it1, data.seatIndex
                )
            }
            sendSdkUserMsg?.let { it1 -> sendSeiMessage(it1) }
        }
        // The local user landing on a seat switches the background, marks the session connected
        // and calls the onLocalUserOnSeat hook.
        if (data.userInfo?.name == AppLocalConfig.getUserId()) {
            hostSeatRecordId = System.currentTimeMillis()
            binding?.voiceRoomBg?.setBackgroundResource(R.drawable.voice_bg_room)
            isConnecting = true
            onLocalUserOnSeat()
        }
        // Any seating event clears the pending-application seat.
        setSeatApplying(false)
    }

    /**
     * Update user out
     *
     * @param user
     */
    fun updateUserOut(user: String?) {
        LogUtil.d(className, "updateUserOut=$user")
        // Clears every seat holding that id and then redraws the grid once.
        seatEntities?.forEachIndexed { index, entity ->
            if (entity.userId == user) clearSeat(index)
        }
        seatAdapter?.refreshSeats()
    }

    fun updateUserSeat(currentUserId: String?, seatIndex: Int) {
        LogUtil.d(className, "userId=$currentUserId  seatIndex=$seatIndex")
        seatEntities?.let {
            // seatIndex is 1-based and must be 1..8. Out-of-range values return before the grid
            // refresh at the end.
            if (seatIndex <= 0 || seatIndex > it.size) return
            // The copy is needed because clearSeat wipes the old entity before the target is
            // filled. When old and target are the same seat, the cache restores it.
            val cachedData = VoiceRoomSeatEntity()
            val realData = it[seatIndex - 1]
            it.forEachIndexed { index, entity ->
                if (entity.userId != null && entity.userId == currentUserId) {
                    cachedData.userId = entity.userId
                    cachedData.isTalk = entity.isTalk
                    cachedData.isUserMute = entity.isUserMute
                    cachedData.userAvatar = entity.userAvatar
                    cachedData.nickname = entity.nickname
                    cachedData.liveStealth = entity.liveStealth
                    cachedData.score = entity.score
                    clearSeat(index)
                    realData.userId = cachedData.userId
                    realData.isTalk = cachedData.isTalk
                    realData.isUserMute = cachedData.isUserMute
                    realData.userAvatar = cachedData.userAvatar
                    realData.nickname = cachedData.nickname
                    realData.liveStealth = cachedData.liveStealth
                    realData.score = cachedData.score
                    // The mute flag on the new seat comes from the old entity's enableAudio, which
                    // clearSeat leaves intact.
                    realData.isUserMute = !entity.enableAudio
                    // Record ids are swapped, so the moving user keeps their record on the new
                    // seat and scores keyed by it follow them. For example, a move from seat 2 to
                    // seat 5 carries seat 2's id to seat 5.
                    val movedRecordId = entity.seatRecordId
                    entity.seatRecordId = realData.seatRecordId
                    realData.seatRecordId = movedRecordId
                    seatAdapter?.notifyItemChanged(seatIndex - 1)
                    // This leaves only the let block after the first match, so the grid refresh
                    // below still runs.
                    return@let
                }
            }

        }
        seatAdapter?.refreshSeats()

    }

    /**
     * Init room controller
     *
     */
    fun initRoomService() {
        requireContext().let {
            // The controller is a process singleton obtained with this context. setDelegate routes
            // its VoiceRoomCallback events, such as errors and volume reports, to this fragment.
            voiceRoomController = VoiceRoomController.getInstance(it)
            voiceRoomController?.setDelegate(this)
        }
    }

    private fun observeViewModelState() {
        // Maps the subclass view model's UI states to the loading hooks and toasts; other states
        // are ignored.
        mViewModel.observeState(viewLifecycleOwner.lifecycleScope) {
            when (it) {
                is UiState.Loading -> showLoading(it.message)
                is UiState.Complete -> dismissLoading()
                is UiState.Error -> ToastUtil.showToast(requireContext(), it.error.errorMsg)
                is UiState.Tip -> ToastUtil.showToast(requireContext(), it.message)
                else -> {
                }
            }
        }
    }

    /**
     * Send SEI message, only the login user of this room sends it
     *
     * @param byteArray
     */
    fun sendSeiMessage(byteArray: ByteArray) {
        if (userId != LoginCache.name) return
        LogUtil.d(className, "sendMEI=" + byteArray.toString(Charsets.UTF_8))
        // The bytes are logged decoded as UTF-8 and then handed to the controller.
        voiceRoomController?.sendSEIMsg(byteArray, 1)
    }


    /**
     * Init voice seats
     *
     */
    open fun initVoiceSeats() {

    }

    /**
     * Show host name and avatar
     *
     */
    fun initHostInfo() {
        binding?.tvName?.text = nickName
        ImageLoader.loadAvatar(
            context,
            binding?.imgHead,
            logoUrl
        )
    }

    /**
     * Refresh mic on icon 改变控麦状态
     */
    fun refreshMicOnIcon(isHost: Boolean) {
        // true shows the first label and hides the manager control-mic view; false shows the
        // release label and the view.
        LogUtil.d("enableAudio1111111", isHost.toString())
        binding?.run {
            tvControlWheat.text = if (isHost) "控麦" else "解除控麦"
            managerControlWheat.visibility = if (isHost) View.GONE else View.VISIBLE
        }

    }

    fun onControlWheat(it: VoiceSdkMsgState.ControlWheat) {
        val wheat = it.data
        // For each listed id, only a logged-in guest who is not the owner switches local audio and
        // sends SEI, with a toast when the owner operated. A null list changes nothing, including
        // isManagerInit.
        if (wheat != null) {
            wheat.userIds?.forEach { s ->
                if (userId != s && LoginCache.name == s) {
                    if (wheat.enableAudio) {
                        LogUtil.d("VoiceSdkRoomJinYanState", "4444444")
                        VoiceRoomTRTCService.getInstance().muteLocalAudio(false)
                        sendSeiMessage(SEIMessageManager.buildUnmuteMsg(s))
                    } else {
                        LogUtil.d("VoiceSdkRoomJinYanState", "3333333333")
                        if (wheat.operateUserId == userId) {
                            ToastUtils.showShort("你已被控麦")
                        }
                        VoiceRoomTRTCService.getInstance().muteLocalAudio(true)
                        sendSeiMessage(SEIMessageManager.buildMuteMsg(s))
                    }
                }
                // Set for every listed id with the same value, so it ends as this message's
                // enableAudio.
                isManagerInit = wheat.enableAudio
                refreshSeatAudio(s, wheat.enableAudio)
            }
        }
    }

    /**
     * Refresh the audio state of the seat taken by the user
     *
     * @param userId
     * @param enableAudio
     */
    fun refreshSeatAudio(userId: String?, enableAudio: Boolean) {
        try {
            // Stores enableAudio alongside the mute flag because updateUserSeat later reads it.
            // Notifies the last matching index, or 0 when none match.
            seatEntities?.let {
                var result = 0
                it.forEachIndexed { index, voiceRoomSeatEntity ->
                    if (voiceRoomSeatEntity.userId != null && voiceRoomSeatEntity.userId == userId) {
                        voiceRoomSeatEntity.isUserMute = !enableAudio
                        voiceRoomSeatEntity.enableAudio = enableAudio
                        voiceRoomSeatEntity.isTalk = false
                        result = index
                    }
                }
                seatAdapter?.notifyItemChanged(result)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Init receiver
     *
     */
    fun registerListener() {
        // Opens the gift panel for any SendGiftEvent on the application-scope bus.
        val eventListener = { it: SendGiftEvent ->
            sendGiftInCloudRoom()
        }
        val core = FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
        // Both subscriptions are bound to viewLifecycleOwner, so each new view registers afresh.
        core.observeEvent(
            viewLifecycleOwner,
            SendGiftEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false,
            eventListener
        )


        // The watch-screen gift event only opens the panel when its vid equals this room.
        val watchEventListener = { it: WatchToVoiceSendGiftEvent ->
            if (it.vid == roomId) sendGiftInCloudRoom()
        }
        val core2 = FlowEventBusApplicationScopeViewModelProvider
            .getApplicationScopeViewModel(EventBusCore::class.java)
        core2.observeEvent(
            viewLifecycleOwner,
            WatchToVoiceSendGiftEvent::class.java.name,
            Lifecycle.State.DESTROYED,
            Dispatchers.Main.immediate,
            false,
            watchEventListener
        )
    }

    private fun clearSeat(index: Int) {
        // Only the occupant fields are reset: seatRecordId, seatIndex, score and enableAudio stay,
        // and the caller must notify the adapter.
        seatEntities?.let {
            it[index].userId = null
            it[index].isTalk = false
            it[index].isUserMute = false
            it[index].userAvatar = null
            it[index].nickname = null
            it[index].liveStealth = false
        }
    }

    /**
     * Query mute index 查询idx
     *
     * @param muteUserId
     */
    private fun queryMuteIndex(muteUserId: String): MuteUserIndexBean? {
        // Returns the first seat whose userId equals the id, with its list index; null when no
        // seat holds it.
        seatEntities?.forEachIndexed { index, entity ->
            if (muteUserId == entity.userId) {
                return MuteUserIndexBean(entity, index)
            }
        }
        return null
    }

    private fun updateSeatScore(score: GetRoomScore): VoiceIndexBean? {
        // Only the first seat with the matching record id is updated, with its score formatted by
        // ScoreFormatUtil.
        seatEntities?.forEachIndexed { index, entity ->
            if (score.seatRecordId == entity.seatRecordId) {
                entity.score = ScoreFormatUtil.format(score.score?.toString() ?: "0")
                return VoiceIndexBean(entity, index)
            }
        }
        return null
    }

    /**
     * Get list mic on relative location 获得指定麦位相对坐标
     *
     * @param userId
     *
     */
    fun getSeatLocation(userId: String): IntArray {
        // The owner maps to the center of the header avatar on screen and a guest to the center of
        // their seat's fl_layout. An unknown user keeps 0, 0.
        var location = IntArray(2)
        if (userId == this.userId) {
            binding?.imgHead?.getLocationOnScreen(location)
            location[0] = location[0] + binding!!.imgHead.width / 2
            location[1] = location[1] + binding!!.imgHead.width / 2
        } else {
            val index = queryMuteIndex(userId)?.index
            if (index != null && index != -1) {
                val layoutManager = binding?.rvSeat?.layoutManager as GridLayoutManager
                // The seat's view is looked up by adapter position; a seat not laid out on screen
                // has no view and keeps 0, 0.
                val childAt = layoutManager.findViewByPosition(index)
                val root =
                    childAt?.findViewById<ConstraintLayout>(R.id.fl_layout)
                if (root != null) {
                    root.getLocationOnScreen(location)
                    location[0] = location[0] + root.width / 2
                    location[1] = location[1] + root.width / 2
                }
            }
        }

        return location
    }

    /**
     * Send gift in cloud room
     * 在云端房间送礼物
     */
    fun sendGiftInCloudRoom() {
        // Does nothing without an owner id or when no live-studio service is registered;
        // exceptions are printed and swallowed.
        try {
            if (this.userId != null) {
                val userList = getGiftTargets()
                val giftService = AutoService.loadLiveStudioService()
                if (giftService != null) {
                    giftService.showMultipleGiftDialogInVoiceCycle(
                        requireContext(),
                        childFragmentManager,
                        userList
                    ) {

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun leaveVoiceRoom() {
        // The controller singleton is destroyed first, then the RTC room is exited, then the leave
        // is reported for a non-null room.
        VoiceRoomController.destroyInstance()
        VoiceRoomTRTCService.getInstance().exitRoom()
        roomId?.let {
            audienceModel.leaveRoom(roomId = it)
        }
    }

    private fun getGiftTargets(): ArrayList<GiftTarget> {
        var userList: ArrayList<GiftTarget> = ArrayList<GiftTarget>()
        // Seat positions come from the adapter, indexed by seat.
        val headPoints = seatAdapter?.collectSeatPositions()
        seatEntities?.forEach {

            // Every occupied seat except the logged-in user's becomes a target. Its head point is
            // headPoints[seatIndex - 1], so seat 3 uses entry 2, and seatIndex 0 falls back to
            // entry 0.
            if (!(it.userId.isNullOrEmpty()) && it.userId != LoginCache.name) {
                userList.add(
                    GiftTarget(
                        it.userId ?: "", false, roomId, null, it.nickname ?: "",
                        it.userAvatar ?: "", it.seatRecordId.toString(), it.seatIndex, null
                    ).also { t ->
                        if (it.seatIndex - 1 >= 0) {
                            t.headPoint = headPoints?.get(it.seatIndex - 1)
                        } else {
                            t.headPoint = headPoints?.get(0)

                        }
                    })
            }
        }
        // When the logged-in user is not the owner, the owner is put first as seat 0 with the
        // header avatar's center and the host record id.
        if (userId != LoginCache.name) {
            val headLocation = binding!!.imgHead

            headLocation.getLocationOnScreen(headPoint)
            headPoint[0] = headPoint[0] + headLocation.width / 2
            headPoint[1] = headPoint[1] + headLocation.width / 2
            //主播位置
            LogUtil.d("dsdsddfdsff", hostSeatRecordIdValue.toString() + "  recordid")
            userList.add(
                0,
                GiftTarget(userId ?: "", false, roomId, null, nickName ?: "",
                    logoUrl ?: "", hostSeatRecordIdValue?.toString(), 0, headPoint
                )
            )
        }
        return userList
    }

    /**
     * Both callback interfaces have empty default bodies, so implementers override only the events
     * they need.
     */
    interface WatchOpeCallback {
        fun onApplyJoin(name: String?) {}
        fun onRoomEntered() {}

    }

    interface AnchorOpeCallback {
        fun onRoomEntered() {}

    }

    // What the viewer and host screens call on their base.
    fun getBinding() = binding
    fun binding() = binding
    @get:JvmName("viewModelValue")
    val viewModel: VM get() = mViewModel
    @get:JvmName("ownerIdValue")
    val ownerId: String? get() = userId
    @get:JvmName("seatListValue")
    val seatList: List<VoiceRoomSeatEntity>? get() = seatEntities
    @get:JvmName("applyConnectListValue")
    var applyConnectList: ArrayList<AskForJoinVoiceRoomEntity> = ArrayList()
    var managerFlag = false
    @get:JvmName("locationBufferValue")
    val locationBuffer = IntArray(2)
    var liveTitle: String? = null
    var seatListener: VoiceRoomSeatAdapter.OnItemClickListener? = null
    var applyListener: com.qz.voiceroomsdk.dialog.VoiceRoomApplyConnectListDialog.ApplyConnectListener? = null

    /**
     * createObserver and bindClickListeners are the last steps of onViewCreated; stopPlayer is not
     * called by this class.
     */
    open fun createObserver() {}
    open fun bindClickListeners() {}
    open fun stopPlayer() {}

    /** 20 while the user sits on a seat (an anchor), else 21 (an audience member). */
    fun getUserRole() = if (seatEntities?.any { it.userId == LoginCache.name } == true) 20 else 21
    fun getLogTag(): String = className
    /**
     * True when the logged-in user owns the room; canInvite and isCurrentOwner give the same
     * answer.
     */
    fun isHostUser() = ownerId == LoginCache.name
    fun getManagerFlag(name: String?) = isManager(name)
    fun canInvite() = isHostUser()
    fun hasPendingApply() = isSeatApplying()
    fun needsLeaveReport() = isConnecting
    fun setLiveState(live: Boolean) {
        isConnecting = live
    }
    fun setLoadingVisible(visible: Boolean) {
        binding?.progressGroup?.isVisible = visible
    }
    fun refreshSeats() {
        seatAdapter?.refreshSeats()
    }
    /** The pending seat shows while the user's application waits. */
    fun updateSeatView(pending: Boolean) {
        seatAdapter?.setReviewPending(pending)
    }
    fun updateApplyState(applying: Boolean) {
        isApplyingSeat = applying
    }
    fun updateSeatUser(userId: String?) {
        seatAdapter?.refreshSeats()
    }
    /**
     * Asks the controller view model for this room's apply list, passing whether to show it.
     */
    fun toggleMicApply(show: Boolean) = controllerViewModel.loadApplyList(roomId, show)
    fun onSeiFailed(users: List<String>?) = showSpeakAnim(users)
    fun onSeiRoomState(userId: String?, mute: Boolean) = updateMute(userId, mute)
    fun onUserLeave(userId: String?) = updateUserOut(userId)
    fun setUserMute(mute: Boolean, isHost: Boolean, userId: String?) = muteUser(mute, isHost, userId)
    fun openGiftPanel() = sendGiftInCloudRoom()

    // The same members in the forms the host's screen calls them.
    /** The users on the mic (the host once publishing, and the remote users who entered). */
    private val upWheatUsers = mutableListOf<String>()
    private var trtcListener: TRTCRoomListener? = null
    override fun onDestroyView() {
        super.onDestroyView()
        // Only the listener stored by the latest setTrtcListener call is removed here.
        trtcListener?.let { VoiceRoomTRTCService.getService().removeListener(it) }
    }
    open fun observeViewModel() {}
    open fun onMicStateChanged() {}
    fun getRoomId() = roomId
    fun getViewModel() = controllerViewModel
    fun getAudienceModel() = audienceModel
    fun getOwnerId() = ownerId
    fun getSeatList() = seatList
    fun getManagerList() = managerList
    fun getApplyConnectList() = applyConnectList
    fun getLocationBuffer() = locationBuffer
    fun getSdkAppId() = sdkAppId
    fun getVoiceRoomController() = voiceRoomController
    fun getCurrentUserId() = LoginCache.name
    fun getSessionUserId() = LoginCache.name
    fun isCurrentOwner() = isHostUser()
    fun isManagerUser(name: String?) = isManager(name)
    /** Mic enabled for the seats: the last control-mic message's enableAudio (true until one arrives). */
    fun isControlWheatEnabled() = isManagerInit
    fun getUpWheatUsers() = upWheatUsers
    fun addUpWheatUser(userId: String?) {
        // Null ids are skipped and duplicates are not added, so each user appears once.
        if (userId != null && !upWheatUsers.contains(userId)) upWheatUsers.add(userId)
    }
    fun setAskForJoinList(list: ArrayList<AskForJoinVoiceRoomEntity>) {
        // Both fields point to the same list, and the counter shows its size only when it is
        // non-empty.
        askForJoinList = list
        applyConnectList = list
        binding?.tvConnectionCount?.isVisible = list.isNotEmpty()
        binding?.tvConnectionCount?.text = list.size.toString()
    }
    fun updateManagerState(isManager: Boolean) {
        managerFlag = isManager
    }
    /** The screen hears the RTC room's remote users entering and leaving until its view goes. */
    fun setTrtcListener(listener: TRTCRoomListener) {
        // Stored so that onDestroyView can remove it from the service when the view goes.
        trtcListener = listener
        VoiceRoomTRTCService.getService().addListener(listener)
    }
    fun showToast(message: String?) = ToastUtils.showShort(message)
    fun muteSeatUser(isMuted: Boolean, isHost: Boolean, userId: String?) = muteUser(isMuted, isHost, userId)
    fun requestUpWheat(show: Boolean) = toggleMicApply(show)
    fun sendSeiData(data: ByteArray) = sendSeiMessage(data)
    fun onUserLeft(userId: String?) = updateUserOut(userId)
    fun showGiftPanel() = sendGiftInCloudRoom()
}
