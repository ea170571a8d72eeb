/*
 * Loads pictures into ImageViews with Glide: either a center-cropped, translucent background that
 * is blurred where the platform allows, or a center-cropped picture with rounded corners.
 */
package com.talteren.bridge.image

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

object AvatarLoader {
    /** The picture, darkened behind a header (radius: how soft it should look). */
    fun loadBlur(context: Context, url: String?, view: ImageView, radius: Int) {
        Glide.with(context).load(url).centerCrop().into(view)
        // An alpha of 160 out of 255 leaves the view partly see-through, whatever image arrives
        // later.
        view.imageAlpha = 160
        // RenderEffect needs API 31; on older versions radius is ignored and no blur is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(
                if (radius > 0) RenderEffect.createBlurEffect(radius.toFloat(), radius.toFloat(), Shader.TileMode.CLAMP) else null
            )
        }
    }

    /** The picture with rounded corners of radius pixels. */
    fun loadRound(view: ImageView, radius: Int, url: String) {
        // coerceAtLeast turns a radius of 0 or less into 1 pixel.
        Glide.with(view).load(url).transform(CenterCrop(), RoundedCorners(radius.coerceAtLeast(1))).into(view)
    }
}
