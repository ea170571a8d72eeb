package com.lorvedor.module.livestudio.dialog

import android.app.Activity
import android.text.InputType
import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.module.livestudio.util.ShutUpManager
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.liteav.kernel.LivePermission
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

/** Asks before the gift effects are turned off or on (the message says which). */
class CloseSpecialEffectDialog(fragmentManager: FragmentManager? = null, message: String = "", onConfirm: () -> Unit = {}) :
    BottomPromptDialog(fragmentManager, message, "确定", onConfirm = { onConfirm() })

/** Asks before the paid live turns public. */
class SwitchToPublicDialog(activity: Activity, onConfirm: () -> Unit) :
    PromptDialog(activity, "确定转为公开直播吗？", "确定", onConfirm = { onConfirm() })

/** Asks the price of the paid live the live turns into; hands on the permission, the typed text and the price. */
class PublicTransferDialog(activity: Activity, private val onTransfer: (LivePermission, String, Int) -> Unit) :
    PromptDialog(activity, "输入付费直播价格", "转为付费直播", InputType.TYPE_CLASS_NUMBER, {}) {
    override fun confirm(text: String) {
        val price = text.toIntOrNull() ?: return
        dismiss()
        onTransfer(LivePermission.PAID, text, price)
    }
}

/** Sends a request; toasts what the backend refused, or done and runs onDone. */
private fun send(request: Observable<*>, done: String, onDone: () -> Unit = {}) {
    val context = EVBaseNetworkClient.getAppContext()
    ApiUtils.applySchedulers(request).subscribeBy(
        onError = { ToastUtil.showToast(context, it.message) },
        onNext = { ToastUtil.showToast(context, done); onDone() }
    )
}

/** Sets the price of the live's private (solo) chat; ShutUpManager keeps that it changed, which a live allows once. */
class PrivateChatPriceDialog(activity: Activity, state: PermissionState) :
    PromptDialog(activity, "输入私聊价格", "确定", InputType.TYPE_CLASS_NUMBER, { price ->
        send(LiveStudioApi.setPrivateChatPrice(price, state.soloType), "私聊价格已修改") { ShutUpManager.priceChanged = true }
    })

/** Publishes a red pack of the typed amount into the live vid. */
class PublishRedPackDialog(fragmentManager: FragmentManager? = null, vid: String = "") :
    BottomPromptDialog(fragmentManager, "输入红包金额", "发红包", "", { amount -> send(LiveStudioApi.publishRedPack(vid, amount), "红包已发出") })
