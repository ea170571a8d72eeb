package com.qz.rtcliveboardmodule

import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.collection.ArrayMap
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.evlivemodule.net.model.PKModel
import com.lorvedor.module.livestudio.dialog.AnchorMoreActionListener
import com.lorvedor.module.livestudio.dialog.BeautyDialog
import com.lorvedor.module.livestudio.dialog.ChangePriceDialog
import com.lorvedor.module.livestudio.dialog.CloseSpecialEffectDialog
import com.lorvedor.module.livestudio.dialog.MoreActionAnchorDialog
import com.lorvedor.module.livestudio.dialog.PublishRedPackDialog
import com.lorvedor.module.livestudio.dialog.gift.GiftDialog
import com.lorvedor.module.livestudio.model.LiveStudioAnchorTaskModel
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.annotation.MessageType
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.AppConfig
import com.talteren.network.bean.MenuOption
import com.qz.rtcliveboardmodule.base.BaseRtcPusherActivity
import com.qz.rtcliveboardmodule.databinding.VoiceActivityRtcStreamerBinding
import com.qz.rtcliveboardmodule.databinding.VoiceIncludeLiveStudioRtcStreamerViewsBinding
import com.qz.rtcliveboardmodule.databinding.VoiceMultiPeopleConnectActivityStreamerBinding
import com.qz.rtcliveboardmodule.livemodule.manager.PusherManager

import io.reactivex.rxkotlin.subscribeBy

/**
 * 主播端底部栏管理
 */
class LiveStudioStreamerBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    val fragmentManager: FragmentManager,
    private val pusherManager: PusherManager,
    val viewBinding: VoiceActivityRtcStreamerBinding?,
    val viewBindings: VoiceMultiPeopleConnectActivityStreamerBinding?,
    messageEditorViewClick: () -> Unit,
    private val includeViewsBinding: VoiceIncludeLiveStudioRtcStreamerViewsBinding,
) : LiveStudioRtcBottomBarManager(
    context,
    viewModelStoreOwner, fragmentManager,
    includeViewsBinding.liveStudioRtcBottomBar,
    messageEditorViewClick,
) {


    companion object {
        private fun handleMoreClick(
            manager: LiveStudioStreamerBottomBarManager,
            view: View,
        ) {
            manager.showAnchorMoreDialog()
        }

        private fun handleRedEnvelopeClick(
            manager: LiveStudioStreamerBottomBarManager,
            view: View,
        ) {
            PublishRedPackDialog(manager.fragmentManager, manager.videoId ?: "").show()
        }

        private fun handleGrabBenchClick(view: View) {

        }

        private fun handleAnchorTaskClick(view: View) {

        }
    }

    /**
     * 主播视频id
     */
    var videoId: String? = null

    /**
     * 主播直播间公告
     */
    var announcement: String? = null

    /**
     * 主播直播间标题
     */
    var title: String? = null

    private var pusherActivity = context as BaseRtcPusherActivity

    /**
     * pk状态变更
     */
    private val pkStatusObserver = PKStatusChangedObserver()

    var roomType: String? = null

    /**
     * 任务接口
     */
    private val mLiveStudioAnchorTaskModel: LiveStudioAnchorTaskModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(LiveStudioAnchorTaskModel::class.java)
    }

    init {
        includeViewsBinding.liveStudioRtcBottomBar.moreButton.setOnClickListener {
            handleMoreClick(this, it)
        }
        includeViewsBinding.liveStudioRtcBottomBar.redEnvelopeButton.setOnClickListener {
            handleRedEnvelopeClick(this, it)
        }
        includeViewsBinding.liveStudioRtcBottomBar.grabBenchButton.setOnClickListener {
            handleGrabBenchClick(it)
        }
        includeViewsBinding.liveStudioRtcBottomBar.anchorTaskButton.setOnClickListener {
            handleAnchorTaskClick(it)
        }
    }

    /**
     * 主动切换抢座位的开关
     */
    private fun grabSeatToggle(newState: Boolean) {
        ApiUtils.request(
            LiveStudioApi.getInstance().updateSeatShow(ArrayMap<String, String?>().apply {
                put("showSeat", newState.toString())
                put("vid", videoId)
            })
        ).subscribeBy(
            onError = {
                ToastUtil.showText(EVBaseNetworkClient.getAppContext(), it.message ?: "操作失败")
            },
            onSuccess = {
            },
        )
    }

    private fun openWebDialog(menuOption: MenuOption, title: String?) {
        val showRatio = if (menuOption.showType == 1) 1.0f else 0.7f
        WebViewBottomDialog.Builder(fragmentManager)
            .setUrl(title!!)
            .addParam("sessionid", LoginUserHolder.getInstance().getSessionId())
            .setHeightRatio(showRatio).build().show()
    }

    inner class PKStatusChangedObserver : Observer<PKModel.PKStatus> {
        override fun onChanged(newStatus: PKModel.PKStatus) {
        }
    }

    private fun showAnchorMoreDialog() {
        MoreActionAnchorDialog.Builder(fragmentManager)
            .setUnreadCount(unreadModel.unreadCount.value)
            .setTitle(title ?: "")
            .setHasAnnouncement(!TextUtils.isEmpty(announcement))
            .setGiftEffectOpen(!AppLocalConfig.instance.isGiftAnimationSwitchOpen())
            .setRoomTypeSeven(roomType == "7")
            .setRoomTypeNine(roomType == "9")
            .setRoomTypeZero(roomType == "0")
            .setGrabSeatShowing(includeViewsBinding.grabASeatListView.isVisible)
            .setOnActionClickListener(object : AnchorMoreActionListener {
                override fun onAnchorMoreActionClick(data: MenuOption, checked: Boolean): Boolean {
                    when (data.menuType) {
                        1 -> {
                            showChatMessageDialog()
                        }
                        5 -> {
                            if (!AppLocalConfig.instance.isGiftAnimationSwitchOpen()) {
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击关闭礼物特效，将会隐藏礼物特效，确定要关闭吗？",
                                ) {
                                    AppLocalConfig.instance.setGiftAnimationSwitch(true)
                                    if (viewBinding != null) {
                                        viewBinding?.giftPlayerView?.stopPlay()
                                    } else {
                                        viewBindings?.giftPlayerView?.stopPlay()
                                    }
                                }.show()
                            } else {
                                CloseSpecialEffectDialog(
                                    fragmentManager,
                                    "点击开启礼物特效，将会显示礼物特效，确定要开启吗？",
                                ) {
                                    AppLocalConfig.instance.setGiftAnimationSwitch(false)
                                }.show()
                            }
                        }
                        6 -> mLiveStudioAnchorTaskModel.showTaskDialog(
                            fragmentManager,
                            true
                        )
                        7 -> GiftDialog.GiftDialogBuilder(fragmentManager).setFromAnchor(true).build()
                            .show()
                        8 -> {
                            if (!ShutUpManager.isPriceChanged()) {
                                ChangePriceDialog(
                                    context,
                                    PermissionState.current(),
                                ).show()
                            } else {
                                ToastUtil.showRes(context, com.lorvedor.module.livestudio.R.string.has_change_price)
                            }
                        }
                        9 -> grabSeatToggle(checked)
                        10 -> startScreenCapture()
                        // 美颜
                        11 -> BeautyDialog.Builder(fragmentManager)
                            .build()
                            .show()
                        17 -> {
                            //我的任务
                            AppConfig.getMyTaskUrl().run {
                                if (isNullOrEmpty())
                                {
                                    ToastUtil.showText(EVBaseNetworkClient.getAppContext(), "暂不支持任务")
                                }else
                                {
                                    openWebDialog(data,this)
                                }
                            }
                        }
                        18 -> {
                            //我的称号
                            AppConfig.myAchievementUrl.run {
                                if (isNullOrEmpty())
                                {
                                    ToastUtil.showText(EVBaseNetworkClient.getAppContext(), "暂不支持称号管理")
                                }else
                                {
                                    openWebDialog(data,this)
                                }
                            }
                        }
                        19 -> {
                            //我的头衔
                            AppConfig.myTitleUrl.run {
                                if (isNullOrEmpty())
                                {
                                    ToastUtil.showText(EVBaseNetworkClient.getAppContext(), "暂不支持称号管理")
                                }else
                                {
                                    openWebDialog(data,this)
                                }
                            }
                        }
                        20, 21 -> {
                            openWebDialog(data,data.url)
                        }
                        16 -> openPointsMall()
                    }
                    return false
                }
            })
            .build()
            .show()
    }

    @EVIMMessageReceiver(
        monitorFilter = [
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
            MessageType.VOICE_ROOM,
        ]
    )
    fun onEVIMMessageReceiver(evIMMessageEntity: EVIMMessageEntity) {
        LogUtils.info(
            LogTag.get(),
            "onEVIMMessageReceiver($evIMMessageEntity)",
        )
        unreadModel.refreshUnreadCount()
    }

    @EVIMUnreadMessageCountChanged
    fun onEVIMUnreadMessageCountChanged(unreadCount: Int?) {
        unreadModel.refreshUnreadCount()
        includeViewsBinding.liveStudioRtcBottomBar.moreButton.showRedDot((unreadCount ?: 0) > 0)
    }

    @EVLiveStudioReceiveCustomMessage
    fun onEVLiveStudioReceiveCustomMessage1(json: String) {
        LogTag.get()
        LogTag.get()
        LogTag.get()
        LogTag.get()
        val s4 = "┃ $json"
        LogTag.get()
    }

}
