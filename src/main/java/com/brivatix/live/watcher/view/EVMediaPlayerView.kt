/*
 * Hosts a single video surface (binding.txCloudVideoView) and drives either a V2TXLivePlayerImpl
 * or a TXVodPlayer on it. setLivePlayerMode picks and builds the player, and it has to run before
 * initMediaPlayer, resume or pause, because those act through nullable player fields.
 * initMediaPlayer stores the url, lays out the surface and starts playback only if setActive(true)
 * came first. The paused, muted and isActive flags are shared by resume and by both callback
 * classes, which pause video while the view is inactive. PlayerObserver (live) and TxPlayListener
 * (VOD) pass errors, status, progress, SEI data and size changes to owner-set listeners, and a
 * size change re-runs the layout.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatix.live.databinding.EvLiveSdkViewEvMeidaPlayerBinding
import com.brivatix.live.util.NullReportHelper
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXVodPlayer

/**
 * Only a (Context, AttributeSet?) constructor exists, because no parameter has a default, so code
 * creating this view must pass an attribute set or null.
 */
class EVMediaPlayerView @JvmOverloads constructor(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {

    /**
     * SEI messages are split by payload type in onReceiveSeiMessage: type 108 goes to
     * pkMediaPlayerViewListener and every other type goes here. release clears both.
     */
    private var v2MediaPlayerViewListener: MediaPlayerViewListener? = null
    private var pkMediaPlayerViewListener: MediaPlayerViewListener? = null

    /**
     * Holds the last reported video size, which is 0 until the first report. It is updated by
     * onVideoResolutionChanged (live) or onNetStatus (VOD), and setHorizontalScreenMode reads it
     * to choose the aspect ratio.
     */
    private var videoWidth = 0
    private var videoHeight = 0

    /**
     * Called only when a reported size differs from videoWidth/videoHeight, so repeated reports of
     * the same size never reach it.
     */
    private var videoSizeChangedListener: VideoSizeChangedListener? = null

    /**
     * Acts only for a horizontal video in portrait. It reads the videoWidth/videoHeight fields,
     * which both callers set to the new size just before calling. For 0x0, setHorizontalScreenMode
     * first applies the 1280:720 ratio, then setFullScreenMode replaces those params with a
     * match-parent layout.
     */
    private fun adjustLayoutForOrientation(width: Int, height: Int) {
        if (isHorizontalVideo && Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation) {
            setHorizontalScreenMode(videoWidth, videoHeight)
            if (videoWidth == 0 || videoHeight == 0) {
                setFullScreenMode()
            }
        }
    }

    /**
     * There are three outcomes. Portrait with a horizontal video gives the top-anchored ratio
     * layout, with Fit on the live player or mode 1 on the VOD player. Portrait otherwise gives
     * full screen with Fill or mode 0. Landscape gives full screen with Fit or mode 1. Any other
     * orientation value changes nothing, and before setLivePlayerMode only the layout changes,
     * since the player calls are null-safe.
     */
    private fun adjustRenderMode(orientation: Int, isHorizontalVideo: Boolean) {
        when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (isHorizontalVideo) {
                    setHorizontalScreenMode(videoWidth, videoHeight)
                    if (useLivePlayer) {
                        livePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
                    } else {
                        vodPlayer?.setRenderMode(1)
                    }
                } else {
                    setFullScreenMode()
                    if (useLivePlayer) {
                        livePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
                    } else {
                        vodPlayer?.setRenderMode(0)
                    }
                }
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                setFullScreenMode()
                if (useLivePlayer) {
                    livePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
                } else {
                    vodPlayer?.setRenderMode(1)
                }
            }
        }
    }

    /**
     * Inflated with attachToParent = true, so the layout's views become children of this
     * ConstraintLayout and the ids used in the layout params (guideLineTop, clRoot) belong to
     * siblings of txCloudVideoView.
     */
    private val binding =
        EvLiveSdkViewEvMeidaPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * While paused is true, resume returns at once, which also stops initMediaPlayer from starting
     * playback. muted is read by resume to keep audio paused after starting or resuming.
     */
    private var paused = false
    private var muted = false

    /**
     * Only the field matching useLivePlayer is normally in use. release stops and nulls both, so
     * setLivePlayerMode is needed again before playing.
     */
    private var livePlayer: V2TXLivePlayerImpl? = null
    private var vodPlayer: TXVodPlayer? = null

    /**
     * Defaults to true even though livePlayer stays null until setLivePlayerMode(true). It selects
     * the branch in pause, resume, seek, adjustRenderMode and the event handlers.
     */
    private var useLivePlayer = true

    /**
     * Builds the live player, enables the listed SEI payload types, binds it to the shared render
     * view and attaches playerObserver. It then sets Fill, the same mode adjustRenderMode picks
     * for a non-horizontal video in portrait.
     */
    private fun initLivePlayer() {
        NullReportHelper.reportMissingValue(LogTag.tag(), "initLivePlayer()  this = $this")

        livePlayer = V2TXLivePlayerImpl(context).apply {
            // Enables receiving SEI messages for each payload type listed here. Of these,
            // onReceiveSeiMessage treats only 108 differently.
            enableReceiveSeiMessage(true, 243)
            enableReceiveSeiMessage(true, 242)
            enableReceiveSeiMessage(true, 20)
            enableReceiveSeiMessage(true, 19)
            enableReceiveSeiMessage(true, 10)
            enableReceiveSeiMessage(true, 5)
            enableReceiveSeiMessage(true, 99)
            enableReceiveSeiMessage(true, 108)


            setRenderView(binding.txCloudVideoView)
            // playerObserver is declared further down, but property initializers run during
            // construction, so it is already non-null when this runs from setLivePlayerMode.
            setObserver(playerObserver)
        }
        livePlayer?.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill)
    }

    /**
     * Builds the VOD player on the same render view and attaches playListener, so VOD progress,
     * status and net info arrive through TxPlayListener.
     */
    private fun initVodPlayer() {
        NullReportHelper.reportMissingValue(LogTag.tag(), "initVodPlayer()  this = $this")
        vodPlayer = TXVodPlayer(context)
        vodPlayer?.setPlayerView(binding.txCloudVideoView)
        // 填充模式
        vodPlayer?.setRenderMode(0)

        vodPlayer?.setPlayListener(playListener)
    }


    /**
     * Each call builds a new player of the chosen kind and stores it. The other player field is
     * left unchanged.
     */
    fun setLivePlayerMode(useLivePlayer: Boolean) {
        this.useLivePlayer = useLivePlayer
        if (useLivePlayer) {
            initLivePlayer()
        } else {
            initVodPlayer()
        }
    }

    /**
     * Pauses live-player audio only. The muted flag changes only through setMutedState.
     */
    fun muteAudio() {
        livePlayer?.pauseAudio()
    }

    /**
     * With isApply = false, the flag is only recorded and takes effect at the next resume. The
     * flag is stored before resume is called, so unpausing is not blocked by the old value.
     */
    fun setPausedState(paused: Boolean, isApply: Boolean = true) {
        this.paused = paused
        if (!isApply) {
            return
        }
        if (paused) {
            pause()
        } else {
            resume()
        }
    }

    /**
     * With isApply = false, only the flag changes. resume then honours it by keeping audio paused
     * after starting or resuming the live player.
     */
    fun setMutedState(isMute: Boolean, isApply: Boolean = true) {
        this.muted = isMute
        if (!isApply) {
            return
        }
        if (isMute) {
            muteAudio()
        } else {
            unmuteAudio()
        }
    }


    /**
     * LayoutParams here resolves to ConstraintLayout.LayoutParams, and -1 is MATCH_PARENT in both
     * directions. The new params carry no constraints, which drops any ratio layout set earlier.
     */
    private fun setFullScreenMode() {
        NullReportHelper.reportMissingValue(LogTag.tag(), "setFullScreenMode()")

        val layoutParams = LayoutParams(-1, -1)
        binding.txCloudVideoView.layoutParams = layoutParams
    }

    /**
     * Horizontal-video layout. A portrait-shaped video (width < height, for example 0x720) fills
     * from guideLineTop down to clRoot's bottom. Otherwise the view is anchored at the top, and
     * its height comes from the width through dimensionRatio.
     */
    private fun setHorizontalScreenMode(videoWidth: Int, videoHeight: Int) {
        NullReportHelper.reportMissingValue(
            LogTag.tag(), "setHorizontalScreenMode($videoWidth, $videoHeight)"
        )

        // 0x0 is not less than 0, so an unknown size takes the ratio branch and gets the 1280:720
        // fallback.
        if (videoWidth < videoHeight) {
            // 如果是竖屏视频，那就全屏显示
            val layoutParams = LayoutParams(-1, -1)
            layoutParams.topToTop = binding.guideLineTop.id
            layoutParams.startToStart = binding.clRoot.id
            layoutParams.endToEnd = binding.clRoot.id
            layoutParams.bottomToBottom = binding.clRoot.id
            binding.txCloudVideoView.layoutParams = layoutParams
        } else {
            // The -2 (WRAP_CONTENT) height is replaced with 0 in both branches below, which makes
            // the "H,w:h" ratio decide the height. Example: 1920x1080 on a 1080px-wide view gives
            // a height of about 608px. bottomToBottom = -1 leaves the bottom unconstrained, so the
            // view hangs from guideLineTop.
            val layoutParams = LayoutParams(-1, -2)
            layoutParams.topToTop = binding.guideLineTop.id
            layoutParams.startToStart = binding.clRoot.id
            layoutParams.endToEnd = binding.clRoot.id
            if (videoWidth > 0 && videoHeight > 0) {
                layoutParams.height = 0
                layoutParams.bottomToBottom = -1
                layoutParams.dimensionRatio = String.format("H,%s:%s", videoWidth, videoHeight)
            } else {
                layoutParams.height = 0
                layoutParams.bottomToBottom = -1
                layoutParams.dimensionRatio = String.format("H,%s:%s", 1280, 720)
            }
            binding.txCloudVideoView.layoutParams = layoutParams
        }
    }

    /**
     * Set by initMediaPlayer and cleared by release. resume does nothing while it is null.
     */
    var url: String? = null
        private set
    private var isHorizontalVideo = false



    /**
     * Shared by both players. It becomes true only when the start call returns 0, and it decides
     * whether resume starts or merely resumes playback.
     */
    private var livePlayStarted = false

    private var playListener: TxPlayListener = TxPlayListener()

    // 是否是激活状态，在创建EVMediaPlayerView时就为false
    private var isActive: Boolean = false

    /**
     * Stores the url and orientation hint, then applies the layout and render mode for the current
     * orientation. Playback starts here only if setActive(true) was called earlier. Otherwise the
     * owner has to call resume later.
     */
    fun initMediaPlayer(url: String?, isHorizontalVideo: Boolean) {
        NullReportHelper.reportMissingValue(
            LogTag.tag(),
            "initMediaPlayer($url, $isHorizontalVideo)   this = $this"
        )

        this.url = url
        this.isHorizontalVideo = isHorizontalVideo

        adjustRenderMode(resources.configuration.orientation, isHorizontalVideo)

        NullReportHelper.reportMissingValue(LogTag.tag(), "initMediaPlayer  mPlayUrl = $url  isActive = $isActive")
        if (isActive) {
            resume()
        }
    }

    /**
     * The live path pauses both video and audio. A later resume of a started stream brings audio
     * back only when muted is false.
     */
    fun pause() {
        NullReportHelper.reportMissingValue(LogTag.tag(), "pause() $useLivePlayer")
        if (useLivePlayer) {
            livePlayer?.pauseVideo()
            livePlayer?.pauseAudio()
        } else {
            vodPlayer?.pause()
        }
    }


    /**
     * Listeners are nulled before the players stop, so any callback that runs afterwards finds no
     * receiver. paused, muted, isActive, useLivePlayer, videoWidth/videoHeight and
     * videoSizeChangedListener keep their values for a reused view.
     */
    fun release() {
        NullReportHelper.reportMissingValue(
            LogTag.tag(),
            "release() mPlayUrl = $url isHorizontalVideo = $isHorizontalVideo  " + " this = $this"
        )

        v2MediaPlayerViewListener = null

        pkMediaPlayerViewListener = null

        livePlayStarted = false

        livePlayer?.stopPlay()
        livePlayer = null

        vodPlayer?.stopPlay(false)
        vodPlayer = null

        // Tears down the shared render view after both players have stopped using it.
        binding.txCloudVideoView.apply {
            onDestroy()
            clearLog()
            clearLastFrame(true)
            removeVideoView()
            removeAllViews()
        }

        url = null
        isHorizontalVideo = false
        mediaPlayerStatusMonitor = null
        mediaPlayerProgressListener = null
        System.gc()
    }

    /**
     * First call on the live player: audio and video are resumed and startLivePlay runs, and audio
     * is paused again if muted. A return of 0 sets livePlayStarted, so later calls take the resume
     * branch. A null player or a nonzero code leaves it false, and the next call tries to start
     * again.
     */
    fun resume() {
        if (paused) {
            return
        }

        NullReportHelper.reportMissingValue(LogTag.tag(), "resume()  mPlayUrl = $url   this = $this")
        if (url == null) {
            return
        }

        if (livePlayStarted) {
            NullReportHelper.reportMissingValue(LogTag.tag(), "resume() 111")
            if (useLivePlayer) {
                livePlayer?.resumeVideo()
                if (muted) {
                    // While muted, a resume shows this toast every time instead of restoring
                    // audio.
                    Toast.makeText(context, "静音中", Toast.LENGTH_SHORT).show()
                } else {
                    unmuteAudio()
                }
            } else {
                vodPlayer?.resume()
            }
        } else {
            NullReportHelper.reportMissingValue(LogTag.tag(), "resume() 222")
            // 地址前缀的检查结果不影响是否开始播放
            url!!.startsWith("rtmp") || url!!.startsWith("http")
            val startLivePlayCode = if (useLivePlayer) {
                livePlayer?.resumeAudio()
                livePlayer?.resumeVideo()
                livePlayer?.startLivePlay(url).also { if (muted) livePlayer?.pauseAudio() }
            } else {
                vodPlayer?.startVodPlay(url)
            }

            // A null player yields a null code, which counts as not started.
            livePlayStarted = startLivePlayCode != null && startLivePlayCode == 0
        }
    }

    fun unmuteAudio() {
        livePlayer?.resumeAudio()
    }

    /**
     * Applies only to the VOD player. In live mode the call has no effect.
     */
    fun seek(position: Int) {
        NullReportHelper.reportMissingValue(LogTag.tag(), "seek($position)")
        if (!useLivePlayer) {
            vodPlayer?.seek(position)
        }
    }

    /**
     * A null configuration is treated as portrait. The layout and render mode are re-applied for
     * the new orientation with the stored isHorizontalVideo.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        NullReportHelper.reportMissingValue(LogTag.tag(), "orientation = $orientation")
        adjustRenderMode(orientation, isHorizontalVideo)
    }

    /**
     * Only stores the flag and does not start or pause anything. initMediaPlayer and the playing
     * callbacks read it later.
     */
    fun setActive(isActive: Boolean) {
        this.isActive = isActive
        NullReportHelper.reportMissingValue(LogTag.tag(), " isActive = $isActive")
    }

    /**
     * Both are set only by their setters and cleared by release.
     */
    private var mediaPlayerProgressListener: MediaPlayerProgressListener? = null

    private var mediaPlayerStatusMonitor: MediaPlayerStatusMonitor? = null

    private val playerObserver = PlayerObserver()

    fun setMediaPlayerProgressListener(mediaPlayerProgressListener: MediaPlayerProgressListener) {
        this.mediaPlayerProgressListener = mediaPlayerProgressListener
    }

    fun setMediaPlayerStatusMonitor(mediaPlayerStatusMonitor: MediaPlayerStatusMonitor) {
        this.mediaPlayerStatusMonitor = mediaPlayerStatusMonitor
    }

    fun setPkMediaPlayerViewListener(pkMediaPlayerViewListener: MediaPlayerViewListener) {
        this.pkMediaPlayerViewListener = pkMediaPlayerViewListener
    }

    fun setV2MediaPlayerViewListener(mV2MediaPlayerViewListener: MediaPlayerViewListener) {
        this.v2MediaPlayerViewListener = mV2MediaPlayerViewListener
    }

    fun setVideoSizeChangedListener(listener: VideoSizeChangedListener) {
        this.videoSizeChangedListener = listener
    }

    /**
     * Fed only by TxPlayListener, so only VOD playback reports progress. The values are
     * milliseconds read from the event bundle.
     */
    interface MediaPlayerProgressListener {
        fun onProgress(
            videoDurationMillis: Int,
            videoProgressMillis: Int,
            videoCacheDurationMillis: Int
        )
    }


    /**
     * The live player reports only onPlayerError, onPlayerPlaying and onPlayerConnected.
     * onPlayEnd, onPlayBegin and onNetStatusInfo come only from TxPlayListener.
     */
    interface MediaPlayerStatusMonitor {
        fun onPlayerError()
        fun onPlayEnd()
        fun onPlayBegin()
        fun onPlayerConnected()
        fun onNetStatusInfo(statusInfo: String)
        fun onPlayerPlaying()
    }


    interface VideoSizeChangedListener {
        fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int)
    }

    /**
     * player and data are passed through unchanged from the live player's SEI callback and may be
     * null.
     */
    interface MediaPlayerViewListener {
        fun onSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?)
    }

    /**
     * Attached only to the live player in initLivePlayer, and it forwards to whatever listeners
     * are set at the time of each callback.
     */
    inner class PlayerObserver : V2TXLivePlayerObserver() {

        override fun onError(player: V2TXLivePlayer?, code: Int, message: String?, extraInfo: Bundle?) {
            super.onError(player, code, message, extraInfo)
            NullReportHelper.reportMissingValue(
                LogTag.tag(), "onError p1 = ${code}  p2 = ${message}  p3 = $extraInfo"
            )
            mediaPlayerStatusMonitor?.onPlayerError()
        }

        /**
         * 解码后的音频帧回调。
         * @param player 播放器对象
         * @param audioFrame 解码后的音频帧
         */
        override fun onPlayoutAudioFrame(player: V2TXLivePlayer?, audioFrame: V2TXLiveDef.V2TXLiveAudioFrame?) {
            super.onPlayoutAudioFrame(player, audioFrame)
            NullReportHelper.reportMissingValue(LogTag.tag(), "onVideoPlaying onPlayoutAudioFrame}")
        }

        /**
         *  当收到 SEI 消息时，会通过此回调通知
         * @param player 播放器对象
         * @param payloadType SEI 消息的payloadType
         * @param data SEI 消息的数据
         */
        override fun onReceiveSeiMessage(player: V2TXLivePlayer?, payloadType: Int, data: ByteArray?) {
            super.onReceiveSeiMessage(player, payloadType, data)
            // Kotlin's String(ByteArray) decodes as UTF-8. The text is used only in the report,
            // while listeners receive the raw bytes.
            val str = data?.let { String(it) }
            NullReportHelper.reportMissingValue(
                LogTag.tag(),
                "payloadType = ${payloadType}" + "   " + "onReceiveSeiMessage=$str"
            )
            // Payload type 108 goes only to the pk listener and all others only to the v2
            // listener, so a type is never delivered to both.
            if (payloadType == 108) {
                pkMediaPlayerViewListener?.onSeiMessage(player, payloadType, data)
            } else {
                v2MediaPlayerViewListener?.onSeiMessage(player, payloadType, data)
            }
        }

        /**
         * 播放统计信息。
         * @param player 播放器对象
         * @param statistics 统计信息
         */
        override fun onStatisticsUpdate(player: V2TXLivePlayer?, statistics: V2TXLiveDef.V2TXLivePlayerStatistics?) {
            super.onStatisticsUpdate(player, statistics)
            NullReportHelper.reportMissingValue(
                LogTag.tag(),
                "onStatisticsUpdate p1 = $statistics   " + "p1?.width = ${statistics?.width}  " + "p1?.height = ${statistics?.height}" + "  fps = ${statistics?.fps}"
            )
        }

        override fun onVideoLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onVideoLoading(player, extraInfo)
            NullReportHelper.reportMissingValue(LogTag.tag(), "onVideoLoading extraInfo=${extraInfo}")
        }

        override fun onAudioLoading(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onAudioLoading(player, extraInfo)
            NullReportHelper.reportMissingValue(LogTag.tag(), "onAudioLoading $extraInfo")
        }

        /**
         * If the view is inactive when frames start playing, pause() stops both video and audio,
         * so a stream that runs while inactive is halted here.
         */
        override fun onVideoPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onVideoPlaying(player, firstPlay, extraInfo)
            NullReportHelper.reportMissingValue(
                LogTag.tag(),
                "onVideoPlaying extraInfo=$extraInfo isActive =$isActive mIMediaPlayerStatusMonitor=$mediaPlayerStatusMonitor"
            )
            mediaPlayerStatusMonitor?.onPlayerPlaying()
            if (!isActive) {
                pause()
            }
        }

        override fun onAudioPlaying(player: V2TXLivePlayer?, firstPlay: Boolean, extraInfo: Bundle?) {
            super.onAudioPlaying(player, firstPlay, extraInfo)
            NullReportHelper.reportMissingValue(
                LogTag.tag(), "onAudioPlaying firstPlay=$firstPlay extraInfo=$extraInfo"
            )
        }

        override fun onConnected(player: V2TXLivePlayer?, extraInfo: Bundle?) {
            super.onConnected(player, extraInfo)
            NullReportHelper.reportMissingValue(LogTag.tag(), "onConnected")
            mediaPlayerStatusMonitor?.onPlayerConnected()
        }

        override fun onWarning(player: V2TXLivePlayer?, code: Int, msg: String?, extraInfo: Bundle?) {
            super.onWarning(player, code, msg, extraInfo)
            NullReportHelper.reportMissingValue(
                LogTag.tag(), "onWarning code = ${code}  msg = ${msg}  extraInfo = $extraInfo"
            )
        }

        /**
         * Acts only on a real change. For example, 1280x720 followed by 720x1280 notifies the
         * listener and re-lays out, while a repeat of 720x1280 does nothing.
         */
        override fun onVideoResolutionChanged(player: V2TXLivePlayer?, width: Int, height: Int) {
            super.onVideoResolutionChanged(player, width, height)
            NullReportHelper.reportMissingValue(
                LogTag.tag(), "onVideoResolutionChanged width=$width height=$height"
            )
            if (videoWidth != width || videoHeight != height) {
                videoWidth = width
                videoHeight = height
                videoSizeChangedListener?.onVideoSizeChanged(width, height)
                adjustLayoutForOrientation(width, height)
            }
        }
    }

    inner class TxPlayListener : ITXLivePlayListener {

        /**
         * Every event is reported first, and then progress and status are handled independently,
         * so one event can update progress and also hit a branch below.
         */
        override fun onPlayEvent(event: Int, param: Bundle?) {
            NullReportHelper.reportMissingValue(
                LogTag.tag(), "onPlayEvent($event, $param)"
            )
            // Progress is reported on progress events only. A missing bundle or key gives 0.
            mediaPlayerProgressListener?.takeIf { event == 2005 }?.also {
                val videoDurationMillis = param?.getInt("EVT_PLAY_DURATION_MS") ?: 0
                val videoProgressMillis = param?.getInt("EVT_PLAY_PROGRESS_MS") ?: 0
                val videoCacheDurationMillis =
                    param?.getInt("EVT_PLAYABLE_DURATION_MS") ?: 0
                NullReportHelper.reportMissingValue(
                    LogTag.tag(),
                    "视频总长度: $videoDurationMillis" + "  播放进度: $videoProgressMillis" + "  缓冲长度: $videoCacheDurationMillis"
                )

                it.onProgress(
                    videoDurationMillis, videoProgressMillis, videoCacheDurationMillis
                )
            }
            // 2004 and 2003 notify the monitor and pause video while inactive. 2103 pauses then
            // resumes video while active. 2002 resumes video while active. -2301, 2006 and 2007
            // only notify the monitor.
            when (event) {
                -2301 -> {
                    mediaPlayerStatusMonitor?.onPlayerError()
                }
                2006 -> {
                    mediaPlayerStatusMonitor?.onPlayEnd()
                }
                2004 -> {
                    mediaPlayerStatusMonitor?.onPlayBegin()
                    if (!isActive) {
                        if (useLivePlayer) {
                            livePlayer?.pauseVideo()
                        } else {
                            vodPlayer?.pause()
                        }
                    }
                }
                2007 -> {
                    mediaPlayerStatusMonitor?.onPlayerConnected()
                }
                2103 -> {
                    if (isActive) {
                        if (useLivePlayer) {
                            livePlayer?.pauseVideo()
                            livePlayer?.resumeVideo()
                        } else {
                            vodPlayer?.pause()
                            vodPlayer?.resume()
                        }
                    }
                }
                2002 -> if (isActive) {
                    if (useLivePlayer) {
                        livePlayer?.resumeVideo()
                    } else {
                        vodPlayer?.resume()
                    }
                }
                2003 -> {
                    mediaPlayerStatusMonitor?.onPlayerPlaying()
                    if (!isActive) {
                        if (useLivePlayer) {
                            livePlayer?.pauseVideo()
                        } else {
                            vodPlayer?.pause()
                        }
                    }
                }
            }
        }

        /**
         * The whole body, including size tracking, runs only when a status monitor is set.
         * Bundle.getInt gives 0 for a missing key, so a bundle without VIDEO_WIDTH turns a stored
         * 1280x720 into 0x0, notifies the listener with (0, 0) and triggers the fallback layout. A
         * null bundle makes speed, fps and the other values null, and they are appended as "null".
         */
        override fun onNetStatus(param: Bundle?) {
            mediaPlayerStatusMonitor?.also {
                val cpuInfo = param?.getString("CPU_USAGE")
                val w = param?.getInt("VIDEO_WIDTH") ?: 0
                val h = param?.getInt("VIDEO_HEIGHT") ?: 0
                val speed = param?.getInt("NET_SPEED")
                val fps = param?.getInt("VIDEO_FPS")
                val vbr = param?.getInt("VIDEO_BITRATE")
                val abr = param?.getInt("AUDIO_BITRATE")
                val jitter = param?.getInt("AUDIO_CACHE")
                val video_cache = param?.getInt("VIDEO_CACHE")

                val serverIp = param?.getString("SERVER_IP")

                // Builds one labelled line per value, separated by newlines, and hands the text to
                // onNetStatusInfo before the size check.
                val result = StringBuffer().append("CPU使用率：").append(cpuInfo).append("\n").append("视频宽：")
                    .append(w).append("\n").append("视频高：").append(h).append("\n")
                    .append("网络数据接收速度：").append(speed).append("\n").append("视频帧率：").append(fps)
                    .append("\n").append("视频码率：").append(vbr).append("\n")
                    .append("音频码率：").append(abr).append("\n").append("音频缓冲区：")
                    .append(jitter).append("\n")
                    .append("视频缓冲区：").append(video_cache).append("\n")
                    .append("连接的服务器 IP：").append(serverIp).toString()

                it.onNetStatusInfo(result)

                if (videoWidth != w || videoHeight != h) {
                    videoWidth = w
                    videoHeight = h
                    videoSizeChangedListener?.onVideoSizeChanged(w, h)
                    adjustLayoutForOrientation(w, h)
                }
            }
        }

    }
}
