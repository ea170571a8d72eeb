package com.qz.voiceroomsdk.adapter

import android.widget.ImageView

/** The cloud-listen room's seats: what a seat tap tells. */
class CloudListenSeatAdapter {
    interface OnSeatClickListener {
        fun onItemClick(view: ImageView, position: Int)
    }
}
