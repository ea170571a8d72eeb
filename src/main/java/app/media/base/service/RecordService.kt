package app.media.base.service

import android.app.Activity

/** The short-video recorder, a module the app loads through AutoService when it is present. */
interface RecordService {
    fun startRecord(activity: Activity)
}
