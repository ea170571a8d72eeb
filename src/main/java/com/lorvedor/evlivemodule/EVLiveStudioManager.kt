package com.lorvedor.evlivemodule

import android.app.Activity
import androidx.fragment.app.Fragment
import com.lorvedor.module.livestudio.LiveStudioManager
import com.lorvedor.module.livestudio.adapter.ScrollableLiveStudioAdapter

/** Opens a live studio again from a studio page that is still showing. */
object EVLiveStudioManager {
    @JvmStatic
    fun openLiveStudio(activity: Activity, vid: String?, studioType: ScrollableLiveStudioAdapter.StudioType, fragment: Fragment) {
        if (vid.isNullOrEmpty() || !fragment.isAdded) return
        LiveStudioManager.openScrollableStudio(activity, vid, studioType)
    }
}
