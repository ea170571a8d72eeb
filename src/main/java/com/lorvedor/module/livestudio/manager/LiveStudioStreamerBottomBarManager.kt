/*
 * Extends the shared live-studio bottom bar with controls only the streamer gets: click handlers
 * set in init open the more-actions menu, the red-envelope publisher, the bench-grabbing flow and
 * the anchor task dialog. The host activity pushes state in through setDialogTitle, setPkId,
 * setLiveMode and the public vid property. showAnchorMoreDialog reads that state to configure the
 * menu, then routes each menu type to a dialog, a PusherManager call or a web page. IM callbacks
 * refresh the inherited unread model and the red dot on the more button. onParentCreate and
 * onParentDestroy must be called as a pair so the PK status observer is registered and later
 * removed.
 */
package com.lorvedor.module.livestudio.manager

import android.content.Context
import android.view.View
import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.manager.PusherManager
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.activity.BasePusherActivity
import com.lorvedor.module.livestudio.callback.PusherCallback
import com.lorvedor.module.livestudio.databinding.ActivityStreamerBinding
import com.lorvedor.module.livestudio.databinding.IncludeLiveStudioStreamerViewsBinding
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.CloseSpecialEffectDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.OnAnchorMoreActionClickListener
import com.lorvedor.module.livestudio.dialog.PrivateChatPriceDialog
import com.lorvedor.module.livestudio.dialog.PublicTransferDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.SwitchToPublicDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchAnchorDialog
import com.lorvedor.module.livestudio.dialog.grabbench.GrabBenchSettingDialog
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.lorvedor.module.livestudio.new_module.LiveStudioWatcherListViewFragment
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.MenuOption
import com.obtavo.datalayer_user_related.bean.GiftTarget
import com.obtavo.liteav.kernel.LivePermission
import io.reactivex.rxkotlin.subscribeBy
import live.sdk.client.EVLiveClient

/**
 * 直播通用工具栏逻辑处理
 */
class LiveStudioStreamerBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    val fragmentManager: FragmentManager,
    val pusherManager: PusherManager,
    val viewBinding: ActivityStreamerBinding,
    messageEditorViewClick: () -> Unit,
    private val includeViewsBinding: IncludeLiveStudioStreamerViewsBinding,
    private val mAnchorTaskAndWishManager: LiveStudioAnchorTaskAndWishManager
) : LiveStudioBottomBarManager(
    context,
    viewModelStoreOwner,
    fragmentManager,
    includeViewsBinding.liveStudioBottomBar,
    messageEditorViewClick
) {

    /**
     * Pk状态变化
     */
    inner class PKStatusChangedObserver : Observer<PKModel.PKStatus> {

        override fun onChanged(t: PKModel.PKStatus) {
        }
    }

    /**
     * A single instance is kept so that onParentDestroy removes exactly the observer that
     * onParentCreate registered; a fresh instance there would leave the original attached.
     */
    private val pkStatusObserver = PKStatusChangedObserver()

    /**
     * Created on first use and scoped to the owner passed to the constructor, so it shares the
     * task model instance with other users of the same ViewModelStoreOwner.
     */
    private val mLiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(LiveStudioAnchorTaskModel::class.java)
    }

    /**
     * Cached across grabBenchEvent calls: status 1 and the non-null branch of the result status
     * reuse it, so it survives between clicks of the bench button.
     */
    private var grabBenchDialog: GrabBenchAnchorDialog? = null

    /**
     * Only read when the more-actions menu is built; null becomes an empty title there.
     */
    private var dialogTitle: String? = null

    /**
     * Any non-empty value marks the menu as "in PK"; null or "" means no PK.
     */
    private var pkId: String? = null

    /**
     * 当前直播间的vid
     */
    var vid: String? = null

    /**
     * Compared against "7" (paid), "9" (private) and "0" (public) when the menu is built; any
     * other value sets none of those flags.
     */
    private var liveMode: String? = null

    private var pusherActivity: BasePusherActivity? = null

    /**
     * Runs during construction, so the inherited activity must already be available when the
     * superclass initialises.
     */
    init {
        // The host activity must be a BasePusherActivity; the unchecked cast throws otherwise, so
        // this manager cannot be used from other activities.
        pusherActivity = activity as BasePusherActivity


        includeViewsBinding.liveStudioBottomBar.moreButton.setOnClickListener {
            showAnchorMoreDialog()
        }
        includeViewsBinding.liveStudioBottomBar.redEnvelopeButton.setOnClickListener {
            // Reads vid at click time, not at construction, so a vid set or changed later is used;
            // a still-null vid is passed as an empty string.
            PublishRedPackDialog(fragmentManager, vid.orEmpty()).showDialog()
        }
        includeViewsBinding.liveStudioBottomBar.grabBenchButton.setOnClickListener {
            grabBenchEvent()
        }
        includeViewsBinding.liveStudioBottomBar.anchorTaskButton.setOnClickListener {
            // The argument 1 is passed through unchanged to the task-and-wish manager.
            mAnchorTaskAndWishManager.showAnchorTaskDialog(1)
        }
    }

    /**
     * 设置弹窗显示的标题
     *
     * @param title 标题
     */
    fun setDialogTitle(title: String?) {
        dialogTitle = title
    }

    /**
     * 设置Pk Id
     *
     * @param pkId pkId
     */
    fun setPkId(pkId: String?) {
        this.pkId = pkId
    }

    /**
     * 设置直播详细模式
     *
     * @param liveMode 直播详细模式
     */
    fun setLiveMode(liveMode: String?) {
        this.liveMode = liveMode
    }

    /**
     * 设置红包按钮状态
     */
    fun setRedEnvelopeVisible(status: Boolean) {
        // GONE rather than INVISIBLE, so the button frees its space in the bar when hidden.
        if (status) {
            includeViewsBinding.liveStudioBottomBar.redEnvelopeButton.visibility = View.VISIBLE
        } else {
            includeViewsBinding.liveStudioBottomBar.redEnvelopeButton.visibility = View.GONE
        }
    }

    /**
     * 返回当前直播间的vid
     *
     * @return 直播间vid
     */
    override fun getLiveVid(): String {
        // Maps a null vid to "" because the overridden signature is non-null.
        return vid.orEmpty()
    }

    /**
     * Subscribes to the listed IM message types; whatever the content, each arrival only triggers
     * an unread-count refresh.
     */
    @EVIMMessageReceiver(
        monitorFilter = [
            MessageType.UNKNOWN,
            MessageType.TEXT,
            MessageType.SEEK_TEXT,
            MessageType.IMAGE,
            MessageType.RED_ENVELOPE,
            MessageType.PRIVATE_CHAT,
            MessageType.VIDEO,
            MessageType.GIFT,
            MessageType.LIVE,
            MessageType.TRANSFER,
            MessageType.HOOK_UP,
            MessageType.OPEN_RED_ENVELOPE,
            MessageType.VOICE_ROOM
        ]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogUtils2.debug(logTag(), "onEVIMMessageReceiver($evIMMessageEntity)")
        // The refresh goes through the inherited unread model, whose value is later read by
        // showAnchorMoreDialog.
        mUnreadModel.refreshUnreadCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(unreadCount: Int?) {
        // A null count is treated as 0, so the red dot is shown only for a count of 1 or more,
        // e.g. 3 shows it and null or 0 hides it.
        mUnreadModel.refreshUnreadCount()
        includeViewsBinding.liveStudioBottomBar.moreButton.showRedDot((unreadCount ?: 0) > 0)
    }

    /**
     * Asks the server whether bench grabbing is allowed and which stage it is in, then opens the
     * matching dialog for status 0 (not yet configured), 1 (grabbing) or anything else (results).
     */
    private fun grabBenchEvent() {
        // Without a logged-in user name the request is not sent at all and the click does nothing.
        val name = LoginUserHolder.getUserName() ?: return
        val map = ArrayMap<String, String?>()
        map["name"] = name
        map["vid"] = vid
        // applySchedulers wraps the API observable; the handlers below touch views and dialogs, so
        // they rely on the scheduling it sets up.
        val observable = ApiUtils.applySchedulers(LiveStudioApi.checkBenchPermission(map))
        observable
            .subscribeBy(
                onError = {
                    if (!it.message.isNullOrEmpty()) {
                        // Errors with a null or empty message are swallowed without feedback.
                        it.message?.let { t -> ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), t) }
                    }
                }, onNext = {
                    when (it.status) {
                        // 未设置，先弹出设置弹窗
                        0 -> {
                            // Two-step flow: the settings dialog runs first, and only its callback
                            // creates the grabbing dialog from the returned start time, end time
                            // and bench numbers.
                            GrabBenchSettingDialog(fragmentManager, vid!!, { betBenchBean ->
                                GrabBenchAnchorDialog(
                                    fragmentManager,
                                    betBenchBean.startTime,
                                    betBenchBean.endTime
                                ).apply {
                                    setBenchNoList(betBenchBean.benchNoList)
                                    setGrabbingState()
                                    // Caching here lets a later status-1 response reopen the same
                                    // dialog instead of building a new one.
                                    grabBenchDialog = this
                                }.showDialog()
                            }).showDialog()
                        }
                        1 -> {
                            // If no dialog was cached earlier in this manager's life, status 1
                            // shows nothing.
                            grabBenchDialog?.apply {
                                setGrabbingState()
                                showDialog()
                            }
                        }
                        else -> {
                            // For results, an existing dialog only gets new bench numbers and
                            // keeps its current state, while a new dialog is explicitly put into
                            // the result state; a null bench skips both paths.
                            if (grabBenchDialog != null) {
                                it.bench?.apply {
                                    grabBenchDialog?.setBenchNoList(benchNoList)
                                    grabBenchDialog?.showDialog()
                                }

                            } else {
                                it.bench?.apply {
                                    grabBenchDialog = GrabBenchAnchorDialog(
                                        fragmentManager, startTime, endTime
                                    ).apply {
                                        setResultState()
                                        setBenchNoList(benchNoList)
                                        showDialog()
                                    }
                                }
                            }
                        }
                    }
                }
            )
    }


    /**
     * Sends the seat-display choice to the server and changes the seat list only on success, so
     * the view never disagrees with a failed update.
     */
    private fun grabSeatToggle(isCheck: Boolean) {
        val map = ArrayMap<String, String?>()
        // The Boolean travels as the string "true" or "false".
        map["showSeat"] = "$isCheck"
        map["vid"] = vid
        ApiUtils.applySchedulers(LiveStudioApi.updateSeatShow(map)).subscribeBy(
            onError = {
                it.message?.let { message ->
                    ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), message)
                }
            }, onNext = {
                includeViewsBinding.grabASeatListView.isVisible = isCheck
            }
        )
    }

    private fun showWebDialog(item: MenuOption, url: String?) {
        // showType 1 opens the web page at full height; any other value uses 70% of the screen
        // height.
        val heightPercent = if (item.showType == 1) {
            1f
        } else {
            0.7f
        }
        // The login session token goes along as the sessionid parameter; without a token an empty
        // string is sent.
        WebViewBottomDialog
            .Builder(fragmentManager)
            .setUrl(url!!)
            .addParam("sessionid", LoginUserHolder.sessionToken().orEmpty())
            .setHeightRatio(heightPercent)
            .build()
            .showDialog()
    }

    private fun showAnchorMoreDialog() {
        // Each flag is sampled once when the menu opens; later changes to mute, torch, PK or seat
        // state are not pushed into an already-open menu.
        MoreActionAnchorDialog.Builder(fragmentManager)
            .setUnreadCount(mUnreadModel.unreadCount.value?.toInt())
            .setAudioMuted(EVLiveClient.isMuted())
            .setFlashOn(pusherManager.torchEnabled)
            .setTitle(dialogTitle.orEmpty())
            .setInPk(pkId.isNullOrEmpty().not())
            .setGiftAnimationEnabled(AppLocalConfig.isGiftAnimationSwitchOpen().not())
            .setPaidLive(liveMode == "7")
            .setPrivateLive(liveMode == "9")
            .setPublicLive(liveMode == "0")
            .setSeatShowing(includeViewsBinding.grabASeatListView.isVisible)
            .setOnAnchorMoreActionClickListener(object : OnAnchorMoreActionClickListener {
                // Dispatches on menuType; types 2 and 15 and any unlisted value fall through with
                // no effect.
                override fun onAnchorMoreActionClick(data: MenuOption, isChecked: Boolean): Boolean {
                    when (data.menuType) {
                        1 -> {
                            showShareDialog()
                        }
                        // 转为付费直播
                        3 -> {
                            // Only the third callback argument, the price, is used; it is
                            // converted to a string and becomes the paid restart price.
                            PublicTransferDialog(activity, { _, _, price ->
                                reStartLive(LivePermission.PAID, "$price")
                            }).show()
                        }
                        // 转为公开直播
                        4 -> {
                            // Switching to public restarts the stream with price "0".
                            SwitchToPublicDialog(activity, {
                                reStartLive(LivePermission.PUBLIC, "0")
                            }).show()
                        }
                        // The stored gift-animation switch is inverted: true means effects are
                        // hidden, which is why the menu receives its negation and why closing sets
                        // true and clears the gifts currently playing.
                        5 -> {
                            // 关闭礼物动效
                            if (AppLocalConfig.isGiftAnimationSwitchOpen().not()) {
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击关闭礼物特效，将会隐藏礼物特效，确定要关闭吗？",
                                    {
                                        AppLocalConfig.setGiftAnimationSwitch(true)
                                        viewBinding.giftPlayerView.clearGifts()
                                    }
                                ).showDialog()
                            } else {
                                // 开启礼物动效
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击开启礼物特效，将会显示礼物特效，确定要开启吗？",
                                    {
                                        AppLocalConfig.setGiftAnimationSwitch(false)
                                    }
                                ).showDialog()
                            }
                        }
                        // 任务
                        6 -> {
                            // The second argument true is passed through to the task model's
                            // dialog.
                            mLiveStudioAnchorTaskModel.showTaskDialog(fragmentManager, true)
                        }
                        // 礼物
                        7 -> {
                            // The gift dialog gets a single target that carries only this room's
                            // vid and an empty first field.
                            GiftDialog.GiftDialogBuilder(fragmentManager)
                                .enableFinishOnTouch(true)
                                .addTargets(
                                    *arrayOf(
                                        GiftTarget("", vid = vid)
                                    )
                                )
                                .build()
                                .showDialog()
                        }
                        // 私聊价格
                        8 -> {
                            // The price dialog opens only while ShutUpManager reports no earlier
                            // price change; otherwise a string resource toast is shown instead.
                            if (ShutUpManager.hasChangedPrice().not()) {
                                PrivateChatPriceDialog(activity, PermissionState.current()).show()
                            } else {
                                ToastUtil.show(activity, R.string.has_change_price)
                            }
                        }
                        // 抢座
                        9 -> {
                            // isChecked comes from the menu's toggle, so the seat list follows the
                            // switch once the server accepts it.
                            grabSeatToggle(isChecked)
                        }
                        10 -> {
                            showPrivateLetterDialog()
                        }
                        // 美颜
                        11 -> {
                            BeautyDialog.Builder(fragmentManager).build().showDialog()
                        }
                        // 静音
                        12 -> {
                            // Flips the mute state by reading the current value from EVLiveClient
                            // rather than trusting isChecked.
                            pusherManager.setAudioMuted(EVLiveClient.isMuted().not())
                        }
                        // 闪光灯
                        13 -> {
                            // setTorchEnabled returns false when the torch cannot be set, which
                            // the toast explains as needing the rear camera.
                            if (!pusherManager.setTorchEnabled(isChecked)) {
                                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "切换至后摄像头才能开启闪光灯")
                            }
                        }
                        // 切换摄像头
                        14 -> {
                            pusherManager.toggleCamera()
                        }
                        16 -> {
                            showManagerListDialog()
                        }
                        17 -> {
                            // Types 17, 18 and 19 each need a URL from AppConfig; a null or empty
                            // URL produces a toast instead of an empty web page.
                            val gradeUrl = AppConfig.getMyTaskUrl()
                            if (gradeUrl.isNullOrEmpty()) {
                                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "暂不支持任务")
                            } else {
                                showWebDialog(data, gradeUrl)
                            }
                        }
                        18 -> {
                            val honourUrl = AppConfig.myAchievementUrl
                            if (honourUrl.isNullOrEmpty()) {
                                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "暂不支持称号管理")
                            } else {
                                showWebDialog(data, honourUrl)
                            }
                        }
                        19 -> {
                            val titleUrl = AppConfig.myTitleUrl
                            if (titleUrl.isNullOrEmpty()) {
                                ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), "暂不支持称号管理")
                            } else {
                                showWebDialog(data, titleUrl)
                            }
                        }
                        // Types 20 and 21 open the URL carried by the menu item itself.
                        20,
                        21 -> {
                            showWebDialog(data, data.url)
                        }
                    }
                    // Returns false for every menu type; what false means is up to
                    // MoreActionAnchorDialog.
                    return false
                }
            })
            .build()
            .showDialog()
    }

    /**
     * Only PUBLIC and PAID have a message; every other permission shows no toast.
     */
    private fun showPermissionToast(livePermission: LivePermission) {
        val message = when (livePermission) {
            LivePermission.PUBLIC -> {
                "已经转为公开直播"
            }
            LivePermission.PAID -> {
                "已经转为付费直播"
            }
            else -> {
                null
            }
        }
        message?.let {
            ToastUtil.showToast(context, it)
        }
    }

    /**
     * Asks PusherManager to restart the broadcast under a new permission and price; the three
     * callbacks handle valid results, a failure message and a thrown error.
     */
    fun reStartLive(
        type: LivePermission,
        money: String?
    ) {
        // The greeting string and the positional null and true arguments are passed to switchLive
        // as they stand.
        pusherManager.switchLive(
            "我来了",
            type,
            money,
            null,
            null,
            true,
            true,
            { vid, imServerIp, publishUrl ->
                if (vid.isNullOrEmpty()) {
                    // The lambda's vid shadows the property of the same name; this callback never
                    // assigns the property.
                    ToastUtil.showToast(activity, "开播失败，vid 不合法")
                    return@switchLive
                }
                // Both the IM server address and the publish URL must be non-empty before any UI
                // is reset, so a partial result leaves the current screen untouched.
                if (imServerIp.isNullOrEmpty() || publishUrl.isNullOrEmpty()) {
                    ToastUtil.showToast(activity, "开播失败，消息服务ip不合法")
                    return@switchLive
                }
                // Clears state tied to the previous session: the watcher list is hidden and both
                // comment lists are emptied before the new stream starts.
                LiveStudioWatcherListViewFragment.hide(fragmentManager)
                includeViewsBinding.liveStudioCommentListView.clearMessages()
                includeViewsBinding.liveStudioFansCommentListView.clearMessages()
                showPermissionToast(type)
                // The permission enum's type value is what goes into the stream parameters, e.g.
                // the PAID path from menu type 3 carries PAID's type.
                val param = StreamerParams(vid, imServerIp, publishUrl, type.type)
                // A safe cast: if the activity does not implement PusherCallback, the new vid and
                // params are dropped silently.
                val pusherCallback = activity as? PusherCallback
                pusherCallback?.updateVid(vid)
                pusherCallback?.restartPush(param)
            },
            {
                // Failure message path: it carries only a message to show, with no exception.
                ToastUtil.showToast(activity, "开播失败：$it")
            },
            {
                // Exception path: logs the stack trace and shows the exception's message.
                it.printStackTrace()
                ToastUtil.showToast(activity, "开播异常:" + it.message)
            }
        )
    }

    override fun onParentCreate() {
        super.onParentCreate()
        // observeForever is not tied to a lifecycle, so it stays attached until the matching
        // removeObserver in onParentDestroy.
        pusherActivity?.pkModel?.statusLiveData?.observeForever(pkStatusObserver)
    }

    override fun onParentDestroy() {
        super.onParentDestroy()
        // Removal has to happen before pusherActivity is cleared, because the reference is needed
        // to reach the LiveData.
        pusherActivity?.pkModel?.statusLiveData?.removeObserver(pkStatusObserver)
        // After this, the null-safe calls that use pusherActivity do nothing, so a second destroy
        // call is harmless.
        pusherActivity = null
    }

}
