/*
 * Every card the service shows goes through AppCardDialog.show, which takes an optional user name
 * and the card's lines. The user-card methods all funnel into userCard, which picks either the
 * mystery-man card or a named card whose first line the dialog later swaps for the backend
 * nickname. The noble-open notice uses a prompt dialog, and screen capture acts on the TRTC
 * instance shared for the given context.
 */
package com.qz.video.app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.dialog.PromptDialog
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.network.AppConfig
import com.talteren.network.repository.UserInfoRepository
import com.talteren.network.response.UserInfoEntity
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import common.noble.level.util.NobleLevelUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app module's service that AutoService loads (META-INF/services): user cards, the noble centre, the
 * noble-open celebration in a room and the anchor's screen capture.
 */
class AppModuleServiceImpl : IAppModuleService {
    /**
     * Level 0 or below shows 未开通贵族; a null noble description becomes an empty line, which the card
     * drops. No user is passed, so nothing is fetched.
     */
    override fun showHaftNobleCenter(fragmentManager: FragmentManager, vid: String, nobleLevel: Int) =
        AppCardDialog.show(fragmentManager, null, "贵族中心",
            if (nobleLevel > 0) "当前：${NobleLevelUtil.getNobleName(nobleLevel)}" else "未开通贵族", AppConfig.nobleDesc.orEmpty())

    /**
     * Only the voice flag adds a tag line (语音房); otherwise the tag line is empty and left out.
     */
    override fun voiceuserShow(fragmentManager: FragmentManager, vid: String?, name: String, isAnchor: Boolean, liveStealth: Boolean,
                               isVoice: Boolean, callback: (() -> Unit)?, location: IntArray?) =
        userCard(fragmentManager, name, isAnchor, liveStealth, if (isVoice) "语音房" else "")

    /**
     * Always a plain card: not marked as anchor, never hidden and with no tag.
     */
    override fun userShow(fragmentManager: FragmentManager, name: String, fromAnchor: Boolean, isDialog: Boolean?, inLiving: Boolean) =
        userCard(fragmentManager, name, false, false, "")

    /**
     * The type becomes the tag line; null gives an empty line, which is dropped.
     */
    override fun userGodShow(fragmentManager: FragmentManager, name: String, anchor: Boolean, isDialog: Boolean?, isShowIcon: Boolean?, type: String?) =
        userCard(fragmentManager, name, anchor, false, type.orEmpty())

    /** A hidden user's card shows the mystery man and asks the backend nothing. */
    private fun userCard(fragmentManager: FragmentManager, name: String, anchor: Boolean, stealth: Boolean, tag: String) =
        if (stealth) AppCardDialog.show(fragmentManager, null, "神秘人")
        else AppCardDialog.show(fragmentManager, name, name, "ID：$name", if (anchor) "主播" else "", tag)

    /**
     * For example, nickname Ann, nobleName 公爵 and riceroll 100 give "Ann 开通了公爵，花费100".
     */
    override fun showOpenNobleDialogInLiving(activity: Activity, nobleLevel: Int, nobleName: String, nickname: String, riceroll: String, isAnchor: Boolean) =
        PromptDialog(activity, "$nickname 开通了$nobleName，花费$riceroll", "我知道了", onConfirm = {}).show()

    /** The live's video becomes the screen: the camera stops and the screen is published in its place. */
    override fun startScreenCapture(context: Context, liveId: String, userId: String, userName: String) =
        TRTCCloud.sharedInstance(context).run {
            stopLocalPreview()
            // Capture goes to the big video stream, and the null argument passes no encoder
            // parameters here.
            startScreenCapture(TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null, TRTCCloudDef.TRTCScreenShareParams())
        }
}

/** A card of text lines; with a user's name its first line becomes the user's nickname from the backend. */
class AppCardDialog : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(48, 48, 48, 48)
        }
        // Empty lines are filtered out before views are made, so lines holds only the shown lines
        // and lines[0] is the first non-empty one; for a named user card that is the name.
        val lines = requireArguments().getStringArrayList(KEY_LINES).orEmpty().filter { it.isNotEmpty() }.map {
            TextView(requireContext()).apply { text = it; setTextColor(Color.BLACK) }.also(layout::addView)
        }
        // Only a card with a user asks the backend; the request runs on the io scheduler and its
        // result is applied on the main thread.
        requireArguments().getString(KEY_USER)?.let { name ->
            UserInfoRepository.getUserInfo(name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ResponseObserver<UserInfoEntity, Any>() {
                    override fun onSuccess(t: UserInfoEntity?) {
                        // A null nickname leaves the first line as it was.
                        t?.nickname?.let { lines[0].text = it }
                    }

                    // Failures leave the card unchanged.
                    override fun onFail(response: FailResponse<Any>?) {}
                    override fun onOtherError(throwable: Throwable?) {}
                })
        }
        return layout
    }

    companion object {
        const val TAG = "AppCardDialog"
        private const val KEY_USER = "user"
        private const val KEY_LINES = "lines"

        /**
         * The varargs are copied into an ArrayList for the bundle; a null user is stored as null,
         * which later skips the lookup.
         */
        fun show(fragmentManager: FragmentManager, user: String?, vararg lines: String) = AppCardDialog().apply {
            arguments = Bundle().apply { putString(KEY_USER, user); putStringArrayList(KEY_LINES, arrayListOf(*lines)) }
        }.show(fragmentManager, TAG)
    }
}
