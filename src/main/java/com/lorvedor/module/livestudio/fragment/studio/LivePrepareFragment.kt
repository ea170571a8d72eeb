/*
 * Drives the screen where an anchor prepares a broadcast. PrepareModel loads prepare data and
 * topic titles, and the user picks a cover, visibility, title, solo and ticket options before the
 * pusher manager's startLive is called. Choices are kept in PermissionState, SPUtils and
 * AppLocalConfig, so startLive reads them back from there rather than from views. Routed screens
 * report back through onActivityResult under request codes 10, 11, 12 and 14. When cached streamer
 * params exist, a dialog offers to resume, and checkLiveStatus asks the server whether to reuse
 * them or start fresh.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.response.PrepareLiveEntity
import com.lorvedor.evlivemodule.util.StreamerParamsCache
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.BasePusherActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.adapter.prepare.TopicAdapter
import com.lorvedor.module.livestudio.bean.message.LotusError
import com.lorvedor.module.livestudio.bean.message.TopicTitle
import com.lorvedor.module.livestudio.listener.ViewClickListener
import com.lorvedor.module.livestudio.databinding.FragmentLivePrepareBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.BeautyDialogListener
import com.lorvedor.module.livestudio.dialog.ProgrammesDialog
import com.lorvedor.module.livestudio.dialog.SoloPriceDialog
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import com.lorvedor.module.livestudio.model.CoverWallVModel
import com.lorvedor.module.livestudio.model.PrepareModel
import com.talteren.bridge.liveprogrambill.model.ProgramIntent
import com.talteren.bridge.liveprogrambill.model.ProgramViewModel
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver as CustomObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.util.SPUtils
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.ByteDanceBeauty
import com.brivatix.live.beauty.TXVideoCustomProcess
import com.brivatix.ui.dialog.CustomCenterDialog
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.CoverWallUtils
import com.talteren.network.AppConfig
import com.talteren.network.bean.CoverWall
import com.talteren.network.bean.studio.EmptyStudioEntity
import com.talteren.network.repository.StudioRepository
import com.github.mzule.activityrouter.router.Routers
import com.kongqw.permissionslibrary.listener.OnRequestPermissionsListener
import com.qjly.scattered.dialog.LivingThemeDialog
import com.qjly.scattered.living_theme.LivingThemeConfig
import com.obtavo.liteav.kernel.LivePermission
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 开播准备
 */
class LivePrepareFragment : Fragment() {

    /**
     * Set in onCreateView. The observers and click handlers all use it, so touching it before
     * inflation throws.
     */
    private lateinit var binding: FragmentLivePrepareBinding
    /**
     * Lazy so that requireActivity runs only on first use, when the fragment is attached. The anchor
     * room's own manager, which holds the preview, when the host is one.
     */
    private val pusherManager by lazy {
        // If the host is not a BasePusherActivity, or its manager is null, a new PusherManager is
        // built from the app context, the activity and this fragment.
        val activity = requireActivity()
        (activity as? BasePusherActivity)?.pusherManager ?: PusherManager(EVBaseNetworkClient.getAppContext(), activity, this)
    }
    /**
     * Non-null only when the host activity implements PusherStatusListener. In startLive and
     * checkLiveStatus it decides whether streaming is handed to the host or to a newly started
     * StreamerActivity.
     */
    private var activityCallback: PusherStatusListener? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this). It is used only to bind the chosen
     * cover to a new streamer id.
     */
    private val coverWallViewModel: CoverWallVModel by lazy {
        ViewModelProvider(this).get(CoverWallVModel::class.java)
    }
    /**
     * Fragment-scoped model that loads the prepare data and topic titles, publishes errors and
     * handles the auto-solo request.
     */
    private val prepareModel: PrepareModel by lazy {
        ViewModelProvider(this).get(PrepareModel::class.java)
    }

    /**
     * Receives the programme switch state each time the start button is pressed.
     */
    private val programViewModel: ProgramViewModel by viewModels()

    /**
     * Each observer is created once and kept in a field, so onDestroy can remove the same instance
     * that onViewCreated registered with observeForever.
     */
    private val prepareLiveObserver by lazy { PrepareLiveObserver() }
    private val topicTitleObserver by lazy { TopicTitleObserver() }
    private val lotusErrorObserver by lazy { LotusErrorObserver() }

    /**
     * Each prepare response does four things: it re-enables the start button, replaces
     * videoLimitTypes with the show permissions, replaces the topic list, and takes the first title as the
     * default live title.
     */
    inner class PrepareLiveObserver : Observer<PrepareLiveEntity> {
        override fun onChanged(prepareLiveEntity: PrepareLiveEntity) {
            binding.liveStart.isEnabled = true
            // Cleared before refilling, so a repeat load, such as the reload after request 14,
            // does not pile up ids. Each permission string goes through toInt, which throws on a
            // non-numeric value.
            videoLimitTypes.clear()
            prepareLiveEntity.showPermissions?.forEach {
                videoLimitTypes.add(it.toInt())
            }
            topicAdapter.setList(prepareLiveEntity.titles)
            // Only a non-empty list overrides the stored live title. An empty or null list leaves
            // the title already in PermissionState.
            if (prepareLiveEntity.titles.isNullOrEmpty().not()) {
                PermissionState.setLiveTitle(prepareLiveEntity.titles?.get(0) ?: "")
            }
            // Kept for startLive, which sends it through orEmpty, so a null vid is sent as an
            // empty string.
            vid = prepareLiveEntity.vid
        }

    }
    private var topicTitles: ArrayList<TopicTitle>? = null

    inner class TopicTitleObserver : Observer<ArrayList<TopicTitle>> {
        /**
         * Rebuilds topicTitleStrings, the list sent to the topic picker. A null title becomes an
         * empty string, so positions stay aligned with the TopicTitle list that setTopicTitles
         * stores.
         */
        override fun onChanged(list: ArrayList<TopicTitle>) {
            topicTitleStrings.clear()
            list.forEach {
                topicTitleStrings.add(it.title ?: "")
            }
            setTopicTitles(list)
            // The first topic is shown as the default. The result for request 11 later indexes
            // into this same stored list.
            if (list.isNotEmpty()) binding.livePrepareTopic.text = list[0].title ?: ""
        }
    }

    inner class LotusErrorObserver : Observer<LotusError> {
        override fun onChanged(t: LotusError) {
            // The start button stays disabled until a later prepare response re-enables it in
            // PrepareLiveObserver.
            binding.liveStart.isEnabled = false
            CustomCenterDialog.Builder(childFragmentManager)
                .setMessage(t.message)
                .setNegativeButton("取消") {
                    it.dismiss()
                    // Cancelling the error dialog closes the host activity.
                    activity?.finish()
                }
                .setPositiveButton("确定") {
                    it.dismiss()
                    // The positive action depends on the code. 19213 opens the AppConfig user cert
                    // URL in a web dialog with height ratio 1. 19301 routes to BindPhoneActivity
                    // with request code 14, and a successful return reloads the prepare data. Any
                    // other code finishes the host.
                    when (t.code) {
                        19213 -> {
                            val url = AppConfig.getUserCertUrl()
                            WebViewBottomDialog.Builder(childFragmentManager).setUrl(url.orEmpty()).setHeightRatio(1f)
                                .build()
                                .showDialog()
                        }
                        19301 -> {
                            activity?.also {
                                val phone = Routers.resolve(it, "oupai://user/BindPhoneActivity")
                                startActivityForResult(
                                    phone,
                                    14
                                )
                            }
                        }
                        else -> {
                            activity?.finish()
                        }
                    }
                }.build().showDialog()
        }

    }

    /**
     * Created in onViewCreated, shown by startLive, and dismissed by each of startLive's three
     * callbacks.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Holds the title strings from the prepare response and drives the drop-down title list.
     */
    private val topicAdapter by lazy { TopicAdapter() }

    // 视频类型ID
    val videoLimitTypes = ArrayList<Int>()
    // 话题标题
    val topicTitleStrings = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment is attached, the cast result is kept for the fragment's life. A host
        // that does not implement PusherStatusListener leaves activityCallback null.
        activity?.run {
            activityCallback = this as? PusherStatusListener?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container. Everything else in the fragment reaches views
        // through this binding.
        binding = FragmentLivePrepareBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells TXVideoCustomProcess, through onGLContextDestory, that the fragment is gone.
        TXVideoCustomProcess.getInstance().onGLContextDestory()
        // observeForever registrations are not tied to a lifecycle, so they are removed by hand.
        // Without this the model would keep calling observers that use this fragment's binding.
        prepareModel.getPrepareLiveData().removeObserver(prepareLiveObserver)
        prepareModel.getTopicTitlesData().removeObserver(topicTitleObserver)
        prepareModel.getLotusErrorData().removeObserver(lotusErrorObserver)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // The cover-wall selection is read again on every resume, so a return from the cover
        // screen is picked up here. A null selection keeps any earlier selectedCover, while the
        // image falls back to the default cover and then to the bundled drawable.
        val selected = CoverWallUtils.getSelectedCover()
        if (selected != null) {
            selectedCover = selected
        }
        binding.liveCover.loadImage(
            selected?.cover ?: CoverWallUtils.getDefaultCover() ?: R.mipmap.default_user_center_cover
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The beauty button shows only when a beauty engine reports a type. When it shows, the
        // last checked sticker in ByteDanceBeauty's list is applied again. With stickers A
        // checked, B unchecked and C checked, C wins.
        binding.livePreBeauty.visibility = if(BeautyManager.instance.beautyEngine?.beautyEngineType != null) View.VISIBLE else View.GONE
        if(binding.livePreBeauty.visibility == View.VISIBLE){
            var stickerPath: String? = null
            ByteDanceBeauty.instance.stickers.forEach {
                if(it.isChecked){
                    stickerPath = it.stickerPath
                }
            }
            if(stickerPath != null){
                ByteDanceBeauty.instance.updateSticker(stickerPath!!)
            }
        }
        binding.livePreBeauty.setOnClickListener { onPreBeautyClick(it) }

        // Each new prepare screen starts as a public live. The result for request 10 can change
        // that later.
        PermissionState.setLivePermission(LivePermission.PUBLIC)
        // Registered with observeForever, so delivery does not depend on the view lifecycle. The
        // loads below trigger the first deliveries.
        prepareModel.getPrepareLiveData().observeForever(prepareLiveObserver)
        prepareModel.getTopicTitlesData().observeForever(topicTitleObserver)
        prepareModel.getLotusErrorData().observeForever(lotusErrorObserver)
        prepareModel.loadPrepareLive()
        prepareModel.loadTopicTitles()

        loadingDialog = LoadingDialog(requireContext())
        binding.run {
            switchCamera.setOnClickListener { onSwitchCameraClick(it) }
            themeTv.setOnClickListener { onThemeClick(it) }
            liveReadyClose.setOnClickListener { onCloseClick(it) }
            liveLimit.setOnClickListener { onLiveLimitClick(it) }
            livePrepareTopic.setOnClickListener { onTopicClick(it) }
            liveCover.setOnClickListener(ViewClickListener {
                onCoverClick(it)
            })
            recyclerView.run {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = topicAdapter
                setHasFixedSize(true)
            }
            // Picking a title stores it in PermissionState, where startLive reads it, shows it and
            // collapses the list.
            topicAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                run {
                    PermissionState.setLiveTitle(topicAdapter.data[position])
                    binding.liveTitle.text = topicAdapter.data[position]
                    binding.recyclerView.visibility = View.GONE
                }
            }
            // Toggles the title list. While it is open, the top container gets MATCH_PARENT height
            // (-1, -1). When closed it gets WRAP_CONTENT height (-1, -2).
            liveTitle.setOnClickListener {
                if (binding.recyclerView.visibility != View.VISIBLE) {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.clTop.layoutParams = FrameLayout.LayoutParams(-1, -1)
                } else {
                    binding.recyclerView.visibility = View.GONE
                    binding.clTop.layoutParams = FrameLayout.LayoutParams(-1, -2)
                }
            }

            val liveTips = binding.liveTips
            // The tips switch is hidden, keeping its space, when AppConfig.liveBroadcastDesc is
            // empty. Its state is restored from key_anchor_live_broadcast, and startLive passes
            // isChecked to the pusher manager.
            liveTips.visibility =
                if (TextUtils.isEmpty(AppConfig.liveBroadcastDesc)) View.INVISIBLE else View.VISIBLE
            liveTips.isChecked =
                SPUtils.getBoolean("key_anchor_live_broadcast", false)

            // On Android 12 and later, the stored flag follows the Bluetooth permission result:
            // the switch state when granted; when refused, false with a toast and the switch unchecked. Below that version the switch
            // state is stored directly.
            liveTips.setOnCheckedChangeListener { _, isChecked ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permissions = ArrayList<String>()
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                    permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                    com.kongqw.permissionslibrary.XPermissionsManager.checkPermissions(
                        0,
                        permissions,
                        object : OnRequestPermissionsListener {
                            override fun onPermissionsAuthorized(
                                requestCode: Int,
                                permissions: ArrayList<String>
                            ) {
                                SPUtils.putBoolean(
                                    "key_anchor_live_broadcast",
                                    isChecked
                                )
                            }

                            override fun onPermissionsNoAuthorization(
                                requestCode: Int,
                                lacksPermissions: ArrayList<String>
                            ) {
                                SPUtils.putBoolean(
                                    "key_anchor_live_broadcast",
                                    false
                                )
                                // On a check this fires the listener again with false. That pass
                                // asks for the same permissions and stores false in either branch.
                                liveTips.isChecked = false
                                ToastUtil.showToast(EVIMClient.getAppContext(), "请授权后再申请连麦")
                            }
                        }
                    )
                } else {
                    SPUtils.putBoolean(
                        "key_anchor_live_broadcast",
                        isChecked
                    )
                }
            }
            val soloLive = binding.soloLive
            // hasMlDesc decides whether the solo group is shown. When it is hidden, auto solo is
            // set false, so a stored true never reaches PermissionState.
            if (AppConfig.hasMlDesc()) {
                groupLiveSoloConfig.visibility = View.VISIBLE
                soloLive.isChecked =
                    SPUtils.getBoolean("key_auto_live_solo_prepare", false)
                PermissionState.setAutoSolo(soloLive.isChecked)

                soloLive.setOnClickListener {
                    // Turning this on asks the model first, and the choice is persisted only when
                    // status is true. Turning it off clears the state and the stored
                    // preference.
                    if (soloLive.isChecked) {
                        // The callback reads soloLive.isChecked again, so it stores the switch
                        // state at callback time, not at click time. A false status stores
                        // nothing.
                        prepareModel.requestAutoSolo(requireActivity()) { status ->
                            if(status) {
                                SPUtils.putBoolean(
                                    "key_auto_live_solo_prepare",
                                    soloLive.isChecked
                                )
                                PermissionState.setAutoSolo(soloLive.isChecked)
                            }
                        }
                    } else {
                        SPUtils.putBoolean("key_auto_live_solo_prepare", false)
                        PermissionState.setAutoSolo(false)
                    }
                }
            } else {
                groupLiveSoloConfig.visibility = View.GONE
                PermissionState.setAutoSolo(false)
            }
            // Reset to "0" here, then overwritten by the block below from AppLocalConfig, so the
            // last stored ticket choice wins.
            PermissionState.setAcceptTicket("0")
            // Shows the current per-minute solo price from PermissionState.
            soloPrice.text = getString(R.string.solo_price_every_minute, PermissionState.getSoloPrice())
            changePrice.setOnClickListener {
                // The dialog returns a price and an accept flag. Only "1" turns ticket acceptance
                // on, saves it as the last choice and adds a second line to the solo switch label.
                SoloPriceDialog(requireContext(), PermissionState.getSoloPrice(), { price, accept ->
                    run {
                        soloPrice.text = getString(R.string.solo_price_every_minute, price)
                        PermissionState.setSoloPrice(price)
                        PermissionState.setAcceptTicket(accept)
                        AppLocalConfig.setLastAcceptTicket("1" == accept)
                        if (accept == "1") {
                            soloLive.text = "开启自动秘聊接单\n接抵用券单"
                        } else {
                            soloLive.text = "开启自动秘聊接单"
                        }
                    }
                }).show()
            }
            // Restores the last ticket choice and its matching label each time the view is
            // created.
            if(AppLocalConfig.isLastAcceptTicket()){
                PermissionState.setAcceptTicket("1")
                soloLive.text = "开启自动秘聊接单\n接抵用券单"
            }else{
                PermissionState.setAcceptTicket("0")
                soloLive.text = "开启自动秘聊接单"
            }

            liveStart.setOnClickListener {
                // The programme switch state is sent before any permission check, so it is sent
                // even when the start is then refused.
                programViewModel.sendIntent(ProgramIntent.IntentShowProgram(binding.cbProgrammes.isChecked))
                // On Android 12 and later, starting needs the three Bluetooth permissions. A
                // refusal only shows a toast and does not start.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val permissions = ArrayList<String>()
                    permissions.add(Manifest.permission.BLUETOOTH_SCAN)
                    permissions.add(Manifest.permission.BLUETOOTH_ADVERTISE)
                    permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
                    com.kongqw.permissionslibrary.XPermissionsManager.checkPermissions(
                        0,
                        permissions,
                        object : OnRequestPermissionsListener {
                            override fun onPermissionsAuthorized(
                                requestCode: Int,
                                permissions: ArrayList<String>
                            ) {
                                startLive()
                            }

                            override fun onPermissionsNoAuthorization(
                                requestCode: Int,
                                lacksPermissions: ArrayList<String>
                            ) {
                                ToastUtil.showToast(EVIMClient.getAppContext(), "请授权后再开播")
                            }
                        }
                    )
                } else {
                    startLive()
                }
            }
        }

        binding.tvEditProgrammes.setOnClickListener {
            // The programmes dialog gets the current checkbox state and writes the user's choice
            // back into it.
            ProgrammesDialog(binding.cbProgrammes.isChecked) { checked ->
                binding.cbProgrammes.isChecked = checked
            }.showDialog()
        }

        // 本地缓存有上次直播的参数时，提示是否续播
        if (StreamerParamsCache.hasStreamerParams()) {
            // The positive button dismisses the dialog and runs checkLiveStatus, which either
            // resumes the cached stream or starts a new one.
            CustomCenterDialog.Builder(childFragmentManager).setMessage("检测到您上次直播异常退出，是否续播？")
                .setNegativeButton("取消") {
                }.setPositiveButton("续播") {
                    it.dismiss()
                    checkLiveStatus()
                }.build().showDialog()
        }
    }

    private fun onPreBeautyClick(it:View) {
        showBeautyDialog()
    }

    private fun onSwitchCameraClick(it:View) {
        // First use here builds pusherManager if it does not exist yet.
        pusherManager.toggleCamera()
    }

    private fun onThemeClick(it:View) {
        LivingThemeDialog().showThemes(childFragmentManager) {
        }
    }

    private fun onCloseClick(it:View) {
        activity?.run { finish() }
    }

    private fun onLiveLimitClick(it:View) {
        // Sends the current permission type and the ids from the last prepare response. The choice
        // comes back under request code 10.
        val intent = Routers.resolve(requireContext(), "oupai://user/VideoLimitSetListActivity")
        intent.putExtra("extra_video_limit_type", PermissionState.getLivePermission().type)
        intent.putIntegerArrayListExtra("extra_video_limit_types_id", videoLimitTypes)
        startActivityForResult(intent, 10)
    }

    private fun onTopicClick(it:View) {
        // Sends the titles gathered by TopicTitleObserver. The chosen index comes back under
        // request code 11.
        val intent = Routers.resolve(requireContext(), "oupai://user/LiveTopicSetActivity")
        intent.putStringArrayListExtra("extra_key_classify_titles_list", topicTitleStrings)
        startActivityForResult(intent, 11)
    }

    private fun onCoverClick(it:View) {
        // The returned url only reloads the image. selectedCover is refreshed in onResume from
        // CoverWallUtils.
        val intent = Routers.resolve(requireContext(), "oupai://user/CoverWallDialogActivity")
        startActivityForResult(intent, 12)
    }

    /**
     * Resumes only when cached params exist and the server reports a live session whose vid equals
     * the cached vid. Every other outcome, including a failed response or an error, goes to
     * startLive. For example, cached vid "a" with server vid "b" starts a new live.
     */
    private fun checkLiveStatus() {
        // The fetch runs on the io scheduler, and results come back on the main thread because the
        // callbacks touch the activity and views.
        StudioRepository.getEmptyStudio(LoginUserHolder.sessionId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CustomObserver<EmptyStudioEntity, Any>() {
                override fun onSuccess(studioEntity: EmptyStudioEntity) {
                    val streamerParams = StreamerParamsCache.streamerParams
                    if (streamerParams == null) {
                        startLive()
                        return
                    }
                    if (studioEntity.living && studioEntity.vid == streamerParams.vid) {
                        // Resuming goes through the host when it implements PusherStatusListener.
                        // Otherwise StreamerActivity is started and the host finishes.
                        if (activityCallback != null) {
                            activityCallback?.setLiveVid(streamerParams.vid)
                            activityCallback?.startStreamer(streamerParams)
                        } else {
                            StreamerActivity.start(
                                requireActivity(),
                                streamerParams
                            )
                            requireActivity().finish()
                        }
                    } else {
                        startLive()
                    }
                }

                override fun onFail(errResponse: FailResponse<Any>?) {
                    startLive()
                }

                override fun onOtherError(throwable: Throwable) {
                    throwable.printStackTrace()
                    startLive()
                }
            })
    }

    /**
     * Hides the whole prepare layout while the beauty dialog is shown and makes it visible again
     * on dismiss.
     */
    private fun showBeautyDialog() {
        BeautyDialog.Builder(childFragmentManager).setListener(object : BeautyDialogListener {
            override fun onDialogDismiss() {
                binding.root.visibility = View.VISIBLE
            }

            override fun onDialogShow() {
                binding.root.visibility = View.GONE
            }
        })
            .build().showDialog()
    }

    /**
     * Set by PrepareLiveObserver from each prepare response.
     */
    private var vid: String? = null


    private fun startLive() {
        // No cover means no start. checkCoverSelected shows the toast itself.
        if (!checkCoverSelected()) return
        loadingDialog?.showLoading("开播准备...")
        // The title, visibility and pay price come from PermissionState, the theme's business id
        // from LivingThemeConfig, and only the tips flag from a view. The two nulls and false are
        // passed as they are.
        pusherManager.startLive(
            LivingThemeConfig.getBusinessId(),
            vid.orEmpty(),
            PermissionState.getLiveTitle(),
            PermissionState.getLivePermission(),
            PermissionState.getPayPrice().toString(),
            null,
            null,
            binding.liveTips.isChecked,
            false,
            { streamerId, streamerName, streamerAvatar ->
                loadingDialog?.dismiss()
                // An empty streamer id, or a missing name or avatar, ends here with only the
                // loading dialog dismissed.
                if (streamerId.isNullOrEmpty()) return@startLive
                if (!streamerName.isNullOrEmpty() && !streamerAvatar.isNullOrEmpty()) {
                    selectedCover?.run {
                        // Binds the selected cover's id to the new streamer id. The result
                        // callback is empty.
                        coverWallViewModel.bindLiveCover(id, streamerId) {
                        }
                    }
                    val streamerParams = StreamerParams(
                        streamerId,
                        streamerName,
                        streamerAvatar,
                        PermissionState.getLivePermission().type
                    )
                    // Cached before switching screens, so a later visit finds them through
                    // hasStreamerParams and offers to resume.
                    StreamerParamsCache.saveStreamerParams(streamerParams)
                    if (activityCallback != null) {
                        activityCallback?.setLiveVid(streamerId)
                        activityCallback?.startStreamer(streamerParams);
                    } else {
                        // With no listening host, watcher activities are finished and
                        // StreamerActivity replaces the current activity.
                        BaseWatcherActivity.finishWatcherActivity();
                        StreamerActivity.start(
                            requireActivity(),
                            streamerParams
                        )
                        requireActivity().finish();
                    }
                    LogUtils2.log("Chosen", "开播")
                }
            },
            {
                // Failure callback: dismisses loading and reports the returned value in a toast
                // and a log.
                loadingDialog?.dismiss()
                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "开播失败" + it)
                LogUtils2.log("Chosen", "开播失败" + it)
            },
            {
                // Error callback: prints the stack trace, then reports the message the same way.
                it.printStackTrace()
                loadingDialog?.dismiss()
                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "开播异常" + it.message)
                LogUtils2.log("Chosen", "开播异常:" + it.message)
            })
    }


    /**
     * Set only in onResume from CoverWallUtils. startLive refuses to run while it is null.
     */
    private var selectedCover: CoverWall? = null

    private fun checkCoverSelected(): Boolean {
        if (selectedCover == null) {
            ToastUtil.showToast(binding.root.context, "请选用已经审核通过的直播封面～")
            return false
        }
        return true
    }


    /**
     * Stores the full TopicTitle list. onActivityResult uses it to turn a returned index into a
     * title.
     */
    fun setTopicTitles(topicTitles: ArrayList<TopicTitle>?) {
        this.topicTitles = topicTitles
    }

    @SuppressLint("CheckResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results are handled. A cancelled screen changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                11 -> {
                    // Missing data or extra gives index 0. The bounds check skips an out-of-range
                    // index, so with three stored titles, index 3 leaves the topic text unchanged.
                    val index = data?.getIntExtra("extra_key_selected_topic_index", 0) ?: 0
                    if(index >= 0 && index < (topicTitles?.size ?: 0)){
                        val entity = topicTitles?.get(index)
                        val title = entity?.title ?: ""
                        binding.livePrepareTopic.text = title
                    }
                }
                10 -> {
                    // The returned type maps to a LivePermission: 0 public, 2 private, 7 paid, 9
                    // special. Any other value, including a missing extra read as 0 public, is
                    // handled by these branches, and unknown numbers change nothing.
                    val result = data?.getIntExtra("extra_video_limit_type", 0) ?: 0
                    when (result) {
                        0 -> {
                            binding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                            PermissionState.setLivePermission(LivePermission.PUBLIC)
                            binding.soloPrice.visibility = View.VISIBLE
                            binding.changePrice.visibility = View.VISIBLE
                            binding.soloLive.visibility = View.VISIBLE
                        }
                        2 -> {
                            binding.liveLimit.setImageResource(R.drawable.ic_private_prepare)
                            PermissionState.setLivePermission(LivePermission.PRIVATE)
                            binding.soloPrice.visibility = View.VISIBLE
                            binding.changePrice.visibility = View.VISIBLE
                            binding.soloLive.visibility = View.VISIBLE
                        }
                        7 -> {
                            // The amount arrives as a string. A missing value becomes "0", and an
                            // unparsable one such as "12.5" falls back to 0 through the catch.
                            try {
                                PermissionState.setPayPrice((data?.getStringExtra("extra_key_pay_money")?:"0").toInt())
                            }catch (e:Exception){
                                PermissionState.setPayPrice(0)
                            }
                            binding.liveLimit.setImageResource(R.drawable.ic_pay_prepare)
                            PermissionState.setLivePermission(LivePermission.PAID)
                            // A paid live hides the solo controls, unchecks the switch and turns
                            // auto solo off in PermissionState.
                            binding.soloPrice.visibility = View.INVISIBLE
                            binding.changePrice.visibility = View.INVISIBLE
                            binding.soloLive.visibility = View.INVISIBLE
                            binding.soloLive.isChecked =false;
                            PermissionState.setAutoSolo(false)
                        }
                        9 -> {
                            binding.liveLimit.setImageResource(R.drawable.ic_public_prepare)
                            PermissionState.setLivePermission(LivePermission.SPECIAL_LIVE)
                            // A special live hides the solo controls but leaves the switch and
                            // PermissionState's auto-solo value as they were.
                            binding.soloPrice.visibility = View.INVISIBLE
                            binding.changePrice.visibility = View.INVISIBLE
                            binding.soloLive.visibility = View.INVISIBLE
                        }
                    }
                }
                12 -> {
                    // A missing url becomes an empty string before Glide loads it into the cover
                    // view.
                    val cover = data?.getStringExtra("url").orEmpty()
                    Glide.with(requireContext())
                        .load(cover)
                        .into(binding.liveCover)
                }
                14 -> {
                    // Runs after a successful phone binding started by the error dialog. A fresh
                    // prepare response re-enables the start button.
                    prepareModel.loadPrepareLive()
                }
            }
        }
    }

    companion object {
        /**
         * Takes no arguments, so every instance starts from the same state.
         */
        @JvmStatic
        fun newInstance(): LivePrepareFragment {
            return LivePrepareFragment()
        }
    }
}
