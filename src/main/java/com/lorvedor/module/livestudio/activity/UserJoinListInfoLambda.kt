/*
 * Shows a user's privilege icon. Type 2 becomes a level badge on an ImageView and is skipped for
 * any other view; every other type goes to TitleIconLoader.
 */
package com.lorvedor.module.livestudio.activity

import android.view.View
import android.widget.ImageView
import com.lorvedor.module.livestudio.ext.ImageBadgeHelper
import com.lorvedor.module.livestudio.ext.TitleIconLoader

internal object UserJoinListInfoLambda : (Int, Int, View) -> Unit {
    override fun invoke(userPrivilege: Int, userLevel: Int, view: View) {
        // Type 2 is shown as a badge image and needs an ImageView
        if (userPrivilege == 2) {
            (view as? ImageView)?.let { imageView ->
                ImageBadgeHelper.setLevelBadge(imageView, userLevel)
            }
        } else {
            // This path takes any View, not only an ImageView.
            TitleIconLoader.loadTitleIcon(view, userPrivilege, userLevel)
        }
    }
}
