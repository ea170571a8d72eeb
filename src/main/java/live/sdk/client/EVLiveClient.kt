package live.sdk.client

import android.content.Context
import com.brivatix.live.beauty.BeautyEngine
import com.brivatix.live.beauty.BeautyEngineFactory
import com.brivatix.live.beauty.BeautyManager
import com.brivatix.live.enums.EVVideoDimensions
import com.lorvedor.module.livestudio.util.LiveStatusUtil
import com.obtavo.app_base.BaseApplication

/** The live SDK's settings, which the app sets once at start (SdkConfigurator) and the live code reads. */
object EVLiveClient {
    var pkBackgroundUrl: String? = null
        private set
    var platformGiftCode: String? = null
        private set
    var agoraAppId: String? = null
        private set
    var trtcAppId: Int = 0
        private set
    var trtcSdkAppId: Int = 0
        private set
    var trtcBizId: Int = 0
        private set
    var videoDimensions: EVVideoDimensions = EVVideoDimensions.W540_H960
        private set
    var distributeGameApkEnabled: Boolean = false
        private set
    var sudeGpuGameEnabled: Boolean = false
        private set

    fun setGiftPartyBgUrl(url: String?) = apply { pkBackgroundUrl = url }

    fun setReceiptGiftCode(code: String) = apply { platformGiftCode = code }

    fun setAgoraApiKey(key: String?) = apply { agoraAppId = key }

    fun setupTrtcConfig(appId: Int, sdkAppId: Int, bizId: Int) = apply {
        trtcAppId = appId
        trtcSdkAppId = sdkAppId
        trtcBizId = bizId
    }

    fun setMaxResolution(dimensions: EVVideoDimensions) = apply { videoDimensions = dimensions }

    /** The live resolution the backend gives for this user (0 means the default). */
    var liveResolution: Int = 0

    fun setResolution(resolution: Int) = apply { liveResolution = resolution }

    var pushEnabled = false
        private set
    var pullEnabled = false
        private set

    fun setPushEnabled(enable: Boolean) = apply { pushEnabled = enable }

    fun setPullEnabled(enable: Boolean) = apply { pullEnabled = enable }

    /** The beauty engine the camera pictures go through. */
    fun setBeautyEngine(engine: BeautyEngine) = apply { BeautyManager.instance.beautyEngine = engine }

    fun enableDistributeGameApk(enable: Boolean) = apply { distributeGameApkEnabled = enable }

    fun enableSudeGpuGame(enable: Boolean) = apply { sudeGpuGameEnabled = enable }

    private var debug = false
    private var videoQuality = 0
    private var muted = false

    /** Debug mode shows the live module's status notifications. */
    fun setDebug(enable: Boolean) = apply { debug = enable }

    fun isDebug(): Boolean = debug

    fun getApplicationContext(): Context = BaseApplication.getContext()

    fun getContext(): Context = BaseApplication.getContext()

    /** The anchor's picture quality level; 3 streams 1080P. */
    fun setVideoQuality(level: Int) = apply { videoQuality = level }

    fun getVideoQuality(): Int = videoQuality

    fun setMuted(mute: Boolean) {
        muted = mute
    }

    fun isMuted(): Boolean = muted

    /** Whether this user is live: the same flag as LiveStatusUtil's. */
    var liveStatus: Boolean
        get() = LiveStatusUtil.isLiving()
        set(value) = LiveStatusUtil.setLiving(value)

    /** How the anchor pushes; 3 is the RTC room, whose resolution follows the network quality. */
    var pushMode = 0

    /** Readies the live client; with beauty, the beauty engine is set and its resources prepared. */
    fun initialize(context: Context, beautyEnable: Boolean) {
        if (beautyEnable) {
            setBeautyEngine(BeautyEngineFactory.createByteDanceEngine())
            BeautyManager.instance.prepareBeautyResource(context, {}, {})
        }
    }
}
