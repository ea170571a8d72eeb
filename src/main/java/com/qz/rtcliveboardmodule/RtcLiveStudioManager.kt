package com.qz.rtcliveboardmodule

import android.content.Context

import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.brivatix.ui.view.LoadingDialog
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter

import io.reactivex.disposables.Disposable

object RtcLiveStudioManager {

    enum class VideoSource {
        /**
         * 推荐
         */
        RECOMMEND,

        HOT,

        /**
         * 分类
         */
        CATEGORY
    }

    var disposable: Disposable? = null
    var loadingDialog: LoadingDialog? = null

    @JvmStatic
    @JvmOverloads
    fun openLiveStudio(
        activity: Context, vid: String, studioType: ScrollableLiveStudioAdapter.StudioType
    ) {
        with(activity is BaseWatcherActivity) {
            if (this) {
                (activity as BaseWatcherActivity).finish()
            } else {
                val watcherActivity = if (this) {
                    activity as BaseWatcherActivity
                } else {
                    null
                }
                watcherActivity?.finish()
                val roomActivity = if (activity is BaseRoomActivity) {
                    activity as BaseRoomActivity
                } else {
                    null
                }
                roomActivity?.finish()
            }
            LiveStudioManager.initLiveClient()
            BaseWatcherActivity.reset()
            ScrollableLiveStudioActivity.start(activity, vid, studioType)
        }
    }
}
