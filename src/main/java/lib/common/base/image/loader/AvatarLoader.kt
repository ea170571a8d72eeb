package lib.common.base.image.loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads an avatar (URL or resource) into a view (blurRadius, the softening of a background copy, is not applied). */
object AvatarLoader {
    fun load(context: Context, model: Any?, view: ImageView, blurRadius: Int = 0) {
        Glide.with(context).load(model).into(view)
    }
}
