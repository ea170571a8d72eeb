/*
 * Sends an icon resource to one of two helpers, depending on the given type.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.view.View
import android.widget.ImageView
import com.lorvedor.module.livestudio.ext.ImageBadgeHelper
import com.lorvedor.module.livestudio.ext.TitleIconLoader

/**
 * type 为 2 时只处理 ImageView，其余类型交给通用视图处理
 */
internal object UserJoinListInfoBinder : (Int, Int, View) -> Unit {
    override fun invoke(type: Int, imgResId: Int, view: View) {
        if (type == 2) {
            (view as? ImageView)?.let {
                ImageBadgeHelper.setLevelBadge(it, imgResId)
            }
        } else {
            TitleIconLoader.loadTitleIcon(view, type, imgResId)
        }
    }
}
