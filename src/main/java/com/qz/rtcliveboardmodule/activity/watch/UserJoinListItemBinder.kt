/*
 * Binds an icon into a view: a first value of 2 sets a level badge from the second value, any
 * other value loads a title icon from both.
 */
package com.qz.rtcliveboardmodule.activity.watch

import android.view.View
import android.widget.ImageView

import com.lorvedor.module.livestudio.ext.ImageBadgeHelper
import com.lorvedor.module.livestudio.ext.TitleIconLoader

object UserJoinListItemBinder : Function3<Int, Int, View, Unit> {
    override fun invoke(i1: Int, i2: Int, imageView: View) {
        // A value of 2 with a view that is not an ImageView draws nothing.
        if (i1 == 2) {
            (imageView as? ImageView)?.let {
                ImageBadgeHelper.setLevelBadge(it, i2)
            }
        } else {
            TitleIconLoader.loadTitleIcon(imageView, i1, i2)
        }
    }
}
