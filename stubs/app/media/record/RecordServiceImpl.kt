/*
 * Plain stand-in for the media module's short-video recorder (not part of this project): the
 * RecordService that AutoService hands out opens a record page that shows only its title.
 */
package app.media.record

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.media.base.service.RecordService

class RecordServiceImpl : RecordService {
    override fun startRecord(activity: Activity) {
        activity.startActivity(Intent(activity, RecordActivity::class.java))
    }
}

/** The record page. */
class RecordActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "录制" })
    }
}
