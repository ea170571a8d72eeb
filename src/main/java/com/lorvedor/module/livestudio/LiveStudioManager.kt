/*
 * Opens live rooms, scrollable studios, playback, user studios and the streamer screen from a
 * single shared object. Every room opener configures EVLiveClient through initLiveClient and calls
 * BaseWatcherActivity.closeCurrentRoom before starting its activity, and most of them also finish
 * the calling watcher or room activity. Starting a stream first waits for BeautyManager resources.
 * During that wait a loading dialog is shown, a retry of the whole start method is scheduled
 * through runAfterDelay, and the first completion callback dismisses the dialog and launches
 * StreamerActivity. The disposable and loadingDialog fields are process-wide state shared by both
 * stream flows.
 */
package com.lorvedor.module.livestudio

import android.app.Activity
import android.content.Context
import com.lorvedor.module.livestudio.activity.BaseRoomActivity
import com.lorvedor.module.livestudio.activity.BaseWatcherActivity
import com.lorvedor.module.livestudio.activity.LiveStudioWatcherActivity
import com.lorvedor.module.livestudio.activity.PlaybackActivity
import com.lorvedor.module.livestudio.activity.ScrollableLiveStudioActivity
import com.lorvedor.module.livestudio.activity.StreamerActivity
import com.lorvedor.module.livestudio.activity.UserLiveStudioActivity
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.lorvedor.module.livestudio.util.WatcherStateUtil
import com.lorvedor.sdk.im.EVIMClient
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.common.util.IntParser
import com.brivatix.common.util.LogUtils2
import com.brivatix.common.util.ToastUtil
import com.brivatix.common.util.ApiUtils
import com.brivatix.common.util.DebugChecker
import com.brivatix.live.beauty.BeautyEngineFactory
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.beauty.util.ByteDanceBeautyConfig
import com.brivatix.live.enums.EVVideoDimensions
import com.brivatix.ui.view.LoadingDialog
import com.talteren.network.AppConfig
import io.reactivex.disposables.Disposable
import live.sdk.client.EVLiveClient
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object LiveStudioManager {

    /**
     * Holds the pending retry timer from runAfterDelay. It is disposed when a streamer launches or
     * preparation succeeds, and the reference is cleared at the start of each stream start call.
     */
    private var disposable: Disposable? = null
    /**
     * Non-null while a preparation wait is open. A retry reuses the existing dialog instead of
     * stacking another, and the completion callbacks treat null as meaning the wait already ended.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Reconfigures the EVLiveClient chain on every call. Only beautyEnable == true installs the
     * ByteDance beauty engine; null and false skip setBeautyEngine.
     */
    fun initLiveClient(beautyEnable: Boolean? = null) {
        // When DebugChecker reports debug, 720x1280 is always used. Otherwise getVideoQuality()
        // returning 3 picks 1080x1920, and any other value falls back to 720x1280.
        val videoDimensions = if (DebugChecker(EVBaseNetworkClient.get()).isDebug()) {
            LogUtils2.log("initEVLiveClient", "debug\uff1aW720_H1280")
            EVVideoDimensions.W720_H1280
        } else {
            val liveFlag = EVLiveClient.getVideoQuality()
            when (liveFlag) {
                3 -> {
                    EVVideoDimensions.W1080_H1920
                }
                else -> {
                    LogUtils2.log("initEVLiveClient", "debug\uff1aW720_H1280")
                    EVVideoDimensions.W720_H1280
                }
            }
        }
        // The three TRTC ids are AppConfig strings converted by IntParser with 0 passed as the
        // default argument.
        EVLiveClient
            .apply {
                if (beautyEnable == true) {
                    setBeautyEngine(BeautyEngineFactory.createByteDanceEngine())
                }
            }
            .setGiftPartyBgUrl(AppConfig.getPkBg())
            .setReceiptGiftCode("168")
            .setAgoraApiKey(AppConfig.getAgoraAppId())
            .setupTrtcConfig(
                IntParser.toInt(AppConfig.getTrtcAppId(), 0),
                IntParser.toInt(AppConfig.getTrtcSdkAppId(), 0),
                IntParser.toInt(AppConfig.getTrtcBizId(), 0)
            )
            .setMaxResolution(
                videoDimensions
            )
            .setPushEnabled(true)
            .setPullEnabled(true)
    }

    /** 延迟指定时间并执行任务 function */
    private fun runAfterDelay(function: () -> Unit) {
        // Disposing first keeps at most one retry pending, so a new schedule replaces any earlier
        // one.
        disposable?.dispose()
        disposable = ApiUtils.applySchedulers(
            ApiUtils.timer(2)
        ).subscribe {
            function()
        }
    }

    @JvmStatic
    fun watchLiveRoom(activity: Context, vid: String) {
        // A user who is currently broadcasting cannot enter another room: only a toast is shown
        // and nothing else runs.
        if (LiveStatusUtil.isLiving()) {
            ToastUtil.show(
                EVIMClient.getContext(),
                "\u60a8\u5f53\u524d\u6b63\u5728\u76f4\u64ad\uff0c\u65e0\u6cd5\u89c2\u770b\u5176\u4ed6\u76f4\u64ad\u95f4\u3002"
            )
            return
        }
        // Only a watcher or room activity is finished, so any other caller stays open underneath
        // the new room.
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        // Both branches start the same activity. When a program is live, the watching and living
        // flags are set first, so the check above rejects later calls until
        // LiveStatusUtil.isLiving() turns false.
        if (!BaseWatcherActivity.isProgramLive()) {
            LiveStudioWatcherActivity.start(activity, vid)
        } else {
            WatcherStateUtil.setWatching(true)

            LiveStatusUtil.setLiving(true)

            LiveStudioWatcherActivity.start(activity, vid)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun openScrollableStudio(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType
    ) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        ScrollableLiveStudioActivity.start(
            activity,
            vid,
            studioType
        )
    }

    @JvmStatic
    fun openScrollableStudioAt(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        liveRoomPosition: Int,
        currentPosition: Int,
        page: Int
    ) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        ScrollableLiveStudioActivity.start(
            activity,
            vid,
            studioType
        )
    }

    /**
     * columnId defaults to 0 and may be null. It is forwarded unchanged with videoSource to
     * ScrollableLiveStudioActivity.startWithSource.
     */
    @JvmStatic
    @JvmOverloads
    fun openScrollableStudioWithSource(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        columnId: Long? = 0
    ) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        ScrollableLiveStudioActivity.startWithSource(
            activity,
            vid,
            studioType,
            videoSource,
            columnId
        )
    }

    /**
     * Because currentPosition follows the defaulted columnId, Kotlin callers that omit columnId
     * must pass currentPosition by name.
     */
    @JvmStatic
    @JvmOverloads
    fun openScrollableStudioWithSourceAt(
        activity: Activity,
        vid: String,
        studioType: ScrollableLiveStudioAdapter.StudioType,
        videoSource: VideoSource,
        columnId: Long? = 0,
        currentPosition: Int
    ) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        ScrollableLiveStudioActivity.startWithSourceAt(
            activity,
            vid,
            studioType,
            videoSource,
            columnId,
            currentPosition
        )
    }

    /**
     * Follows the same flow as watchLiveRoom but skips the broadcasting check and never touches
     * the watching or living flags.
     */
    @JvmStatic
    fun openWatcherRoom(activity: Context, vid: String) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        LiveStudioWatcherActivity.start(activity, vid)
    }

    /**
     * Playback neither finishes the caller nor checks for an active broadcast, and position
     * defaults to 0.
     */
    @JvmStatic
    fun openPlayback(activity: Activity, vid: String?, position: Int = 0) {
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        PlaybackActivity.start(activity, vid, position)
    }

    /**
     * Only forwards to EVLiveClient.initialize; the Boolean named listener is passed through
     * unchanged.
     */
    @JvmStatic
    fun startBeautyLive(context: Context, listener: Boolean) {
        EVLiveClient.initialize(context, listener)
    }

    /**
     * Launches the streamer at once when beauty resources are ready. Otherwise it shows the
     * dialog, schedules itself to run again and requests preparation. Each retry re-checks
     * readiness, reuses the open dialog and replaces the timer, so the loop ends when resources
     * turn ready or a completion callback continues.
     */
    @JvmStatic
    fun startLiveAfterBeautyReady(activity: Activity, isSupportAdvancedBeauty: Boolean?) {
        // Drops the reference left by an earlier call; runAfterDelay below sets a fresh timer if
        // the wait continues.
        disposable = null
        initLiveClient(isSupportAdvancedBeauty)
        val beautyManager = BeautyManager.getInstance()
        val beautyResPrepared = beautyManager.isResourceReady()
        if (beautyResPrepared) {
            onResourcesReady(activity)
            return
        }
        // On a retry the dialog is still showing, so creation is skipped.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog!!.showLoading("\u76f4\u64ad\u51c6\u5907\u4e2d...")
        }

        runAfterDelay { startLiveAfterBeautyReady(activity, isSupportAdvancedBeauty) }

        // On true, beauty is enabled and the retry is cancelled. On false the dialog is still
        // dismissed and setup continues. The error callback does nothing, which leaves the
        // scheduled retry as the next attempt. Only the first completion of a wait continues.
        beautyManager.prepareBeautyResource(EVBaseNetworkClient.get(), {
            if (loadingDialog == null) {
                return@prepareBeautyResource
            }
            if (it) {
                ByteDanceBeautyConfig.setBeautyEnable(true)
            }
            if (it) {
                disposable?.dispose()
            }
            // Clearing the field lets a later start show a new dialog and makes any further
            // callback for this wait return early.
            loadingDialog?.run {
                dismiss()
                loadingDialog = null
            }
            onResourcesReady(activity)
            // Runs even when preparation failed, so no retry fires after the streamer has
            // launched.
            disposable?.dispose()
            disposable = null
        }, {
        })
    }

    /**
     * Follows the same flow as startLiveAfterBeautyReady, and also reports loading to
     * loadingCallback: true with the dialog text before each wait, and false with an empty string
     * when it ends.
     */
    @JvmStatic
    fun startStreamerWithLoading(
        activity: Activity,
        isSupportAdvancedBeauty: Boolean?,
        loadingCallback: (isLoading: Boolean, text: String) -> Unit
    ) {
        disposable = null
        initLiveClient(isSupportAdvancedBeauty)
        val beautyManager = BeautyManager.getInstance()
        val beautyResPrepared = beautyManager.isResourceReady()
        if (beautyResPrepared) {
            launchStreamer(activity)
            return
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
            loadingDialog!!.showLoading("\u76f4\u64ad\u51c6\u5907\u4e2d...")
        }
        // This is also reached on every retry, so the callback can receive repeated true reports
        // within one wait.
        loadingCallback(true, "\u76f4\u64ad\u51c6\u5907\u4e2d...")

        runAfterDelay { startStreamerWithLoading(activity, isSupportAdvancedBeauty, loadingCallback) }

        // Same contract as the capture flow. loadingCallback(false) is sent before the streamer
        // starts, whether preparation succeeded or not. Only the first completion of a wait continues.
        beautyManager.prepareBeautyResource(EVBaseNetworkClient.get(), {
            if (loadingDialog == null) {
                return@prepareBeautyResource
            }
            if (it) {
                ByteDanceBeautyConfig.setBeautyEnable(true)
            }
            if (it) {
                disposable?.dispose()
            }
            loadingDialog?.run {
                dismiss()
                loadingDialog = null
            }
            loadingCallback(false, "")
            launchStreamer(activity)
            // launchStreamer has already disposed the retry, so only the reference is cleared
            // here.
            disposable = null
        }, {
        })
    }

    @JvmStatic
    fun openUserLiveStudio(activity: Activity, userId: String?) {
        when (activity) {
            is BaseWatcherActivity -> {
                activity.finish()
            }
            else -> {
                (activity as? BaseWatcherActivity)?.finish()
                (activity as? BaseRoomActivity)?.finish()
            }
        }
        initLiveClient()
        BaseWatcherActivity.closeCurrentRoom()
        UserLiveStudioActivity.start(activity, userId)
    }

    /**
     * Passed through to ScrollableLiveStudioActivity by the WithSource openers.
     */
    enum class VideoSource {
        RECOMMEND,
        HOT,
        CATEGORY
    }

    private fun onResourcesReady(activity: Activity) {
        launchStreamer(activity)
    }

    /**
     * Shared end point of both stream flows. Disposing the pending retry here stops it from
     * re-entering the start method after the streamer has launched.
     */
    private fun launchStreamer(activity: Activity) {
        BaseWatcherActivity.closeCurrentRoom()
        StreamerActivity.start(activity)
        disposable?.dispose()
    }
}
