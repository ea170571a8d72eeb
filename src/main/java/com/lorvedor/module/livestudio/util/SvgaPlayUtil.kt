package com.lorvedor.module.livestudio.util

import android.content.Context
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

object SvgaPlayUtil {
    /** Decodes the animation at url; hands on its width, height and the animation. */
    fun loadFromUrl(context: Context, url: String, onLoaded: (Double, Double, SVGAVideoEntity) -> Unit) {
        SVGAParser(context).decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) = onLoaded(videoItem.width, videoItem.height, videoItem)
            override fun onError() {}
        })
    }
}
