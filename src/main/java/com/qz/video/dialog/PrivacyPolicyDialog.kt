package com.qz.video.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.talteren.bridge.utils.AppLocalConfig

/** The privacy policy with its address; cancelable says whether it may be dismissed outside. */
object PrivacyPolicyDialog {
    @JvmStatic
    fun show(activity: Activity, cancelable: Boolean) {
        AlertDialog.Builder(activity)
            .setTitle("隐私政策")
            .setMessage(AppLocalConfig.getPrivacyPolicyUrl().orEmpty())
            .setCancelable(cancelable)
            .setPositiveButton("知道了", null)
            .show()
    }
}
