package app.ui.base.image.loader

import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads user avatars into image views. */
object AvatarLoader {
    fun loadAvatar(view: ImageView, url: String?) {
        Glide.with(view).load(url).into(view)
    }
}
