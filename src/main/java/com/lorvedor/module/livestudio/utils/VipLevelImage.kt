package com.lorvedor.module.livestudio.utils

import android.widget.ImageView
import com.lorvedor.module.livestudio.R

/** Shows the VIP level's badge (its level as the drawable's level). */
fun ImageView.setVipLevelImage(level: Int) {
    setImageResource(R.drawable.ic_vip_level)
    setImageLevel(level)
}
