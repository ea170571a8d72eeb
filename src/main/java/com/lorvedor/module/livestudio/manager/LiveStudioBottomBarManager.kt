package com.lorvedor.module.livestudio.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.chat.ChatMessageDialog
import com.lorvedor.module.livestudio.dialog.BottomPromptDialog
import com.lorvedor.module.livestudio.model.UnreadModel
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.lorvedor.sdk.im.EVIMClient
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import io.reactivex.rxkotlin.subscribeBy

/**
 * A room's bottom bar: the message editor, the more button's red dot for unread private letters, and the share,
 * private-letter and manager-list dialogs. Added to the parent's lifecycle, it takes the IM client's letters
 * between the parent's create and destroy.
 */
abstract class LiveStudioBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    private val bottomBar: LiveStudioRtcBottomBar,
    messageEditorViewClick: () -> Unit
) : LifecycleObserver {
    protected val activity = context as FragmentActivity

    protected val mUnreadModel = ViewModelProvider(viewModelStoreOwner)[UnreadModel::class.java]

    private var allowMic = false
    private var shareUrl: String? = null
    private var shareQRCodeUrl: String? = null

    init {
        mUnreadModel.unreadCount.observeForever { bottomBar.moreButton.showRedDot(it > 0) }
        bottomBar.messageEditorView.setOnClickListener { messageEditorViewClick() }
    }

    abstract fun getLiveVid(): String

    fun logTag(): String = javaClass.simpleName

    fun setAllowMic(allowMic: Boolean) {
        this.allowMic = allowMic
    }

    /** Comments are written only while the room is living. */
    fun setLiving(living: Boolean) {
        bottomBar.messageEditorView.isEnabled = living
    }

    fun setShareUrl(shareUrl: String?) {
        this.shareUrl = shareUrl
    }

    fun setShareQRCodeUrl(shareQRCodeUrl: String?) {
        this.shareQRCodeUrl = shareQRCodeUrl
    }

    /** The live's share link and QR code; the button copies the link. */
    protected fun showShareDialog() {
        BottomPromptDialog(fragmentManager, "分享链接：${shareUrl.orEmpty()}\n二维码：${shareQRCodeUrl.orEmpty()}", "复制链接", onConfirm = {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareUrl.orEmpty()))
            ToastUtil.showToast(activity, "已复制分享链接")
        }).showDialog()
    }

    /** The private letters received; showing them reads them. */
    protected fun showPrivateLetterDialog() {
        ChatMessageDialog(fragmentManager).showDialog()
    }

    /** The live's room managers, from the backend. */
    protected fun showManagerListDialog() {
        ApiUtils.applySchedulers(LiveStudioApi.managerList(getLiveVid())).subscribeBy(
            onError = { ToastUtil.showToast(activity, it.message) },
            onNext = { managers ->
                val names = managers.joinToString("\n") { it.name.orEmpty() }
                BottomPromptDialog(fragmentManager, names.ifEmpty { "暂无管理员" }, "知道了").showDialog()
            }
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onParentCreate() {
        EVIMClient.register(this)
        mUnreadModel.refreshUnreadCount()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onParentDestroy() {
        EVIMClient.unregister(this)
    }
}
