package com.lorvedor.module.livestudio.manager.solo

import androidx.appcompat.app.AppCompatActivity
import app.video.base.http.api.ApiRequests
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.lorvedor.module.livestudio.dialog.SoloSettingDialog
import com.lorvedor.module.livestudio.util.PermissionState
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The anchor's 1v1 order taking in the live room: the settings dialog, and opening or closing the orders on the
 * backend; the invite-status listener hears each change.
 */
class LiveStudioSoloAnchorManager(private val activity: AppCompatActivity) {
    private var refreshMuteAudioFunction: (() -> Unit)? = null
    private var anchorInviteStatusChangeListener: ((Boolean) -> Unit)? = null
    private var vid = ""
    private var soloId = ""

    fun setRefreshMuteAudioFunction(function: () -> Unit) {
        refreshMuteAudioFunction = function
    }

    fun setAnchorInviteStatusChangeListener(listener: (Boolean) -> Unit) {
        anchorInviteStatusChangeListener = listener
    }

    fun getAnchorVisibilityCallback() = anchorInviteStatusChangeListener

    fun setVid(vid: String) {
        this.vid = vid
    }

    /** While orders are open a click stops them; otherwise the settings dialog opens them with its choice. */
    fun showAnchorSettingDialogFragment() {
        if (PermissionState.isSoloOpen()) {
            PermissionState.setAutoSolo(false)
            closeMessage()
        } else {
            SoloSettingDialog(activity, PermissionState.getSoloPrice()) { type, acceptTicket ->
                PermissionState.setAutoSolo(true)
                PermissionState.setAcceptTicket(acceptTicket)
                PermissionState.setSoloType(type)
                openMessage(type, acceptTicket)
            }.show()
        }
    }

    fun openMessage(mode: Int, setting: String) {
        ApiRequests.openSolo(mode, soloId, setting).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SoloObserver<AnchorCallEntity2> {
                soloId = it.mlId.toString()
                PermissionState.setSoloType(mode)
                PermissionState.setSoloActive(true)
                anchorInviteStatusChangeListener?.invoke(true)
            })
    }

    fun closeMessage() {
        ApiRequests.closeSolo(soloId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SoloObserver<Any> {
                PermissionState.setSoloActive(false)
                anchorInviteStatusChangeListener?.invoke(false)
            })
    }

    /** Hands on the answer; a refusal or a lost connection shows a toast and changes nothing. */
    private inner class SoloObserver<T : Any>(private val onAnswer: (T) -> Unit) : ResponseObserver<T, Any>() {
        override fun onSuccess(t: T) = onAnswer(t)

        override fun onFail(response: FailResponse<Any>?) = ToastUtil.show(activity, response?.message)

        override fun onOtherError(throwable: Throwable) = ToastUtil.show(activity, throwable.message)
    }
}
