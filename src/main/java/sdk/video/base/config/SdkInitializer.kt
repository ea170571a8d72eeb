package sdk.video.base.config

import android.content.Context

/** The video SDK's set-up: init takes the application context, start may only follow init. */
object SdkInitializer {
    @Volatile
    var context: Context? = null
        private set

    @Volatile
    var isStarted: Boolean = false
        private set

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun start() {
        checkNotNull(context) { "SdkInitializer.start() called before init()" }
        isStarted = true
    }
}
