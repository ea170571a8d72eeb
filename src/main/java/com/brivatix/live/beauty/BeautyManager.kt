package com.brivatix.live.beauty

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * The beauty resources (models and stickers of the beauty engine) on the device and the engine the live
 * client was given. The engine's resource package is not here, so preparing makes its folder on the device.
 */
class BeautyManager private constructor() {
    var beautyEngine: BeautyEngine? = null
    private var resourceDir: File? = null

    fun isResourceReady(): Boolean = resourceDir?.isDirectory == true

    /** Prepares the resources on a background thread; onReady(ready) or onError(error) come on the main thread. */
    fun prepareBeautyResource(context: Context, onReady: (Boolean) -> Unit, onError: (Throwable) -> Unit) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            val dir = File(context.filesDir, "beauty-resources")
            if (dir.isDirectory || dir.mkdirs()) {
                resourceDir = dir
                main.post { onReady(true) }
            } else {
                main.post { onError(IllegalStateException("cannot write $dir")) }
            }
        }.start()
    }

    companion object {
        @JvmField
        val instance = BeautyManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A beauty engine the live client processes the camera frames with. */
class BeautyEngine(val beautyEngineType: String)

object BeautyEngineFactory {
    @JvmStatic
    fun createByteDanceEngine() = BeautyEngine("bytedance")
}
