package com.dorvilio.cycle.dialog

import androidx.appcompat.app.AlertDialog
import com.obtavo.app_base.lifecycle.ActivityStack

/** Told when the backend refuses a publish: the account must be verified first. */
class CycleSecurityDialog {
    fun showDialog() {
        val activity = ActivityStack.instance.currentActivity() ?: return
        AlertDialog.Builder(activity).setMessage("为了社区安全，请先完成手机绑定和实名认证后再发布")
            .setPositiveButton("知道了", null).show()
    }
}
