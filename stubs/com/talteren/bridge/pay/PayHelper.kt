package com.talteren.bridge.pay

import android.app.Activity

/**
 * Stand-in for the app's payment module (recharge screens and the billing service it talks to), which is
 * not part of this build: a recharge request is only remembered, nothing is bought.
 */
object PayHelper {
    var lastRecharge: Activity? = null
        private set

    fun openRecharge(activity: Activity, halfScreen: Boolean) {
        lastRecharge = activity
    }
}
