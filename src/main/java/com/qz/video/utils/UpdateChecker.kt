package com.qz.video.utils

import com.talteren.network.bean.UpdateInfoEntity
import lib.video.base.http.api.ApiHelper

/** Asks the backend whether a newer version than the installed one exists. */
class UpdateChecker private constructor() {
    fun interface OnCheckListener {
        /** entity is null when the check failed. */
        fun onResult(entity: UpdateInfoEntity?)
    }

    /** tag is handed back to nobody (kept for the callers' form); manual marks a user's own check. */
    fun checkUpdate(listener: OnCheckListener, tag: Any?, manual: Boolean) {
        val app = com.qz.video.app.YZBApplication.getInstance()
        @Suppress("DEPRECATION")
        val versionCode = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        ApiHelper.checkUpdate(versionCode.toString()).subscribe({ listener.onResult(it) }, { listener.onResult(null) })
    }

    companion object {
        private val instance = UpdateChecker()

        @JvmStatic
        fun getInstance() = instance
    }
}
