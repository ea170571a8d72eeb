package com.lorvedor.module.livestudio.dialog.grabbench

import androidx.fragment.app.FragmentManager
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.ToastUtil
import com.lorvedor.module.livestudio.dialog.BottomPromptDialog
import com.lorvedor.module.livestudio.net.api.LiveStudioApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Sets a grab-bench round of the typed minutes in the live vid; hands on the round the backend set. */
class GrabBenchSettingDialog(fragmentManager: FragmentManager? = null, vid: String = "", onSet: (LiveStudioApi.Bench) -> Unit = {}) :
    BottomPromptDialog(fragmentManager, "设置抢座时长（分钟）", "开始抢座", "5", { minutes ->
        ApiUtils.applySchedulers(LiveStudioApi.setBench(vid, minutes)).subscribeBy(
            onError = { ToastUtil.showToast(EVBaseNetworkClient.getAppContext(), it.message) },
            onNext = onSet
        )
    })

/** The anchor's view of a grab-bench round: its times, whether it is grabbing or over, and the benches taken. */
class GrabBenchAnchorDialog(fragmentManager: FragmentManager? = null, private val startTime: Long = 0, private val endTime: Long = 0) :
    BottomPromptDialog(fragmentManager, "", "知道了") {
    private var state = "抢座中"
    private var benchNoList: List<Int>? = null

    init {
        update()
    }

    private fun update() {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        message = "$state ${format.format(Date(startTime))}-${format.format(Date(endTime))}\n已抢座位：" +
            (benchNoList?.takeIf { it.isNotEmpty() }?.joinToString() ?: "无")
    }

    fun setBenchNoList(list: List<Int>?) {
        benchNoList = list
        update()
    }

    fun setGrabbingState() {
        state = "抢座中"
        update()
    }

    fun setResultState() {
        state = "抢座结果"
        update()
    }
}
