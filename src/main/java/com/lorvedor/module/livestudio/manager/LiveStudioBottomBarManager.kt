package com.lorvedor.module.livestudio.manager

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.dialog.BottomPromptDialog
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBar
import com.qz.rtcliveboardmodule.LiveStudioRtcBottomBarManager
import io.reactivex.rxkotlin.subscribeBy

/**
 * A room's bottom bar: the RTC bar's base (unread private letters on the more button, the message editor, the
 * letters dialog, points mall and screen capture) with the share, private-letter and manager-list dialogs and the
 * room's settings that its anchor bar calls.
 */
abstract class LiveStudioBottomBarManager(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    private val fragmentManager: FragmentManager,
    bottomBar: LiveStudioRtcBottomBar,
    messageEditorViewClick: () -> Unit
) : LiveStudioRtcBottomBarManager(context, viewModelStoreOwner, fragmentManager, bottomBar, messageEditorViewClick) {
    protected val activity = context as FragmentActivity

    protected val mUnreadModel get() = unreadModel

    private val messageEditorView = bottomBar.messageEditorView
    private var allowMic = false
    private var shareUrl: String? = null
    private var shareQRCodeUrl: String? = null

    abstract fun getLiveVid(): String

    fun logTag(): String = javaClass.simpleName

    fun setAllowMic(allowMic: Boolean) {
        this.allowMic = allowMic
    }

    /** Comments are written only while the room is living. */
    fun setLiving(living: Boolean) {
        messageEditorView.isEnabled = living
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
    protected fun showPrivateLetterDialog() = showChatMessageDialog()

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

}
