package com.qz.rtcliveboardmodule

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.model.LinkMicModel
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.talteren.network.AppConfig
import com.talteren.network.response.UserInfoEntity

/**
 * Lifecycle observer for the bottom bar. It must be added to the parent's lifecycle so the
 * ON_CREATE and ON_DESTROY handlers pair the event-bus register and unregister.
 */
abstract class LiveStudioRtcBottomBarManager(
    val context: Context,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    private val bottomBar: LiveStudioRtcBottomBar,
    private val messageEditorViewClick: () -> Unit,
) : LifecycleObserver {

    /**
     * Scoped to viewModelStoreOwner, so anything using the same owner shares this instance. The
     * init block forces creation during construction.
     */
    protected val linkMicModel: LinkMicModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[LinkMicModel::class.java]
    }

    protected val unreadModel: UnreadModel by lazy {
        ViewModelProvider(viewModelStoreOwner)[UnreadModel::class.java]
    }

    /**
     * The more button shows its red dot when either flag is true.
     */
    private var hasUnreadMessages = false
    private var hasPendingRequest = false

    init {
        // observeForever ignores lifecycle state, so updates arrive even while the parent is
        // paused or stopped.
        unreadModel.unreadCount.observeForever(::onUnreadCountChanged)
        linkMicModel.getUserInfoLiveData().observeForever(::onUserInfoUpdated)

        // 聊点什么界面点击事件
        bottomBar.messageEditorView.setOnClickListener(::onMessageEditorClick)
    }

    private fun onUserInfoUpdated(userInfoEntity: UserInfoEntity) {
    }


    fun startScreenCapture() {
        // When no service is loaded nothing happens. A missing id or name is sent as an empty
        // string.
        val service: IAppModuleService? = AutoService.loadAppModuleService()
        service?.startScreenCapture(
            context,
            ShutUpManager.liveAuthorVidLiving ?: "",
            LoginUserHolder.userId() ?: "",
            ShutUpManager.anchorName ?: ""
        )
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onParentCreate() {
        EVIMClient.register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    open fun onParentResume() {
        LogUtils2.c(TAG, "onParentResume()")
        // Runs on every resume. The new count reaches onUnreadCountChanged through the observer.
        unreadModel.refreshUnreadCount()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    open fun onParentPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onParentStop() {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onParentDestroy() {
        LogUtils2.c(TAG, "onParentDestroy()  this = $this")

        // Must stay matched with the register in onParentCreate.
        EVIMClient.unregister(this)
    }


    private fun onUnreadCountChanged(unreadBean: Int) {
        // Zero or a negative count clears the flag.
        hasUnreadMessages = unreadBean > 0
        updateMoreButton()
    }

    private fun onMessageEditorClick(view: View) {
        if (ActivityUtils.isDestroyed(context)) {
            return
        }
        messageEditorViewClick()
    }

    protected fun openPointsMall() {
        val url = AppConfig.gmShopUrl
        // A null or empty shop URL shows a toast instead of opening the dialog.
        if (url.isNullOrEmpty()) {
            ToastUtil.show(EVBaseNetworkClient.getContext(), "\u6682\u4e0d\u652f\u6301\u79ef\u5206\u5546\u57ce")
        } else {
            WebViewBottomDialog.Builder(fragmentManager)
                .url(url)
                .addParam("sessionid", LoginUserHolder.sessionToken())
                .setHeightRatio(0.7f)
                .build().showDialog()
        }
    }

    protected open fun showChatMessageDialog() {
        ChatMessageDialog(fragmentManager).show()
    }


    /**
     * Overrides should keep combining both flags.
     */
    protected open fun updateMoreButton() {
        bottomBar.moreButton.showRedDot(hasUnreadMessages || hasPendingRequest)
    }

    companion object {
        private val TAG = LiveStudioRtcBottomBarManager::class.java.simpleName
    }
}
