/*
 * Calls CrashReporter.report() when a debug build receives a null value; the second argument is
 * ignored.
 */
package com.brivatix.live.util

import live.sdk.client.EVLiveClient

object NullReportHelper {

    @Suppress("UNUSED_PARAMETER")
    fun reportMissingValue(value: String?, discrepancy: String?) {
        if (EVLiveClient.isDebug() && value == null) {
            CrashReporter.report()
        }
    }
}
