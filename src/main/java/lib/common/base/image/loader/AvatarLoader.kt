package lib.common.base.image.loader

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an avatar (URL or resource) into a view, blurred by blurRadius (the softening of a background copy) from Android 12 on. */
object AvatarLoader {
    fun load(context: Context, model: Any?, view: ImageView, blurRadius: Int = 0) {
        Glide.with(context).load(model).into(view)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            view.setRenderEffect(
                if (blurRadius > 0) RenderEffect.createBlurEffect(blurRadius.toFloat(), blurRadius.toFloat(), Shader.TileMode.CLAMP) else null
            )
        }
    }
}
