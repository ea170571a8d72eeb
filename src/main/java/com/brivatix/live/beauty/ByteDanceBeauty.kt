package com.brivatix.live.beauty

import com.obtavo.app_base.BaseApplication
import java.io.File

/**
 * The beauty engine's stickers: each folder under the beauty resources' "stickers" folder is one sticker;
 * updateSticker applies one and marks it checked.
 */
class ByteDanceBeauty private constructor() {
    class Sticker(val stickerPath: String, var isChecked: Boolean = false)

    val stickers: List<Sticker> by lazy {
        File(BaseApplication.getContext().filesDir, "beauty-resources/stickers").listFiles()
            ?.filter { it.isDirectory }?.sortedBy { it.name }?.map { Sticker(it.path) } ?: emptyList()
    }

    /** The sticker the engine draws, null for none. */
    var appliedSticker: String? = null
        private set

    fun updateSticker(stickerPath: String) {
        stickers.forEach { it.isChecked = it.stickerPath == stickerPath }
        appliedSticker = stickerPath
    }

    companion object {
        @JvmField
        val instance = ByteDanceBeauty()
    }
}
