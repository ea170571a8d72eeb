/*
 * Checks the live module's support helpers under Robolectric against the test backend. The gift
 * test answers the gift list path and asks ResourcesUtils whether gift 5 is ready. It then
 * schedules the download job, runs DownloadJobService by hand and asks again, so the callbacks
 * record false before the job and true after it. Stopping the job must leave nothing pending. The
 * debug test switches EVLiveClient's debug flag around NullReportHelper and WatcherNotification
 * calls, then checks the CrashReporter log and the posted notification.
 */
package com.sugarmeet

import android.app.NotificationManager
import android.app.job.JobScheduler
import android.content.Context
import backend.BackendStandIn
import com.brivatix.live.notification.WatcherNotification
import com.brivatix.live.util.NullReportHelper
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.service.DownloadJobService
import live.sdk.client.EVLiveClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The live module's helpers: gift resources and their download job, debug reports and notifications. */
@RunWith(RobolectricTestRunner::class)
class LiveSupportTest {
    val app = RuntimeEnvironment.getApplication()
    /**
     * Collects callback results in arrival order; waiting on its size keeps the two isPrepared
     * answers in sequence.
     */
    val heard = ArrayList<String>()

    @Test
    fun giftResourcesArePreparedOnceTheDownloadJobStoredThem() {
        BackendStandIn.start().answer("resources/gift/list", """[{"id":5,"name":"rose","pic":"rose.png"}]""")
        ResourcesUtils.isPrepared(5) { heard.add("prepared $it") }
        waitFor { heard.size == 1 }
        ResourcesUtils.startDownloadJob()
        val scheduler = app.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // The download job is scheduled under id 10001 and is the only pending job.
        assertEquals(listOf(10001), scheduler.allPendingJobs.map { it.id })
        val service = Robolectric.buildService(DownloadJobService::class.java).create().get()
        // The job runs with null parameters; the service's shadow then reports whether the job
        // called jobFinished.
        service.onStartJob(null)
        waitFor { shadowOf(service).isJobFinished }
        ResourcesUtils.isPrepared(5) { heard.add("prepared $it") }
        waitFor { heard.size == 2 }
        ResourcesUtils.stopDownloadJob()
        assertEquals(listOf("prepared false", "prepared true"), heard)
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }

    @Test
    fun debugModeReportsMissingValuesAndShowsTheWatcherStatus() {
        // Called before debug is on. Of the three reportMissingValue calls, the final assertion
        // expects exactly one CrashReporter log entry.
        NullReportHelper.reportMissingValue(null, "release build")
        EVLiveClient.setDebug(true)
        NullReportHelper.reportMissingValue("tag", "present")
        NullReportHelper.reportMissingValue(null, "missing")
        WatcherNotification.instance.updateStatus("v1", "buffering")
        EVLiveClient.setDebug(false)
        assertEquals(1, ShadowLog.getLogsForTag("CrashReporter").size)
        val shown = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // android.text is the notification's main text extra; the status passed to updateStatus
        // must appear in it.
        assertTrue(shown.any { it.extras.getCharSequence("android.text").toString().contains("buffering") })
    }
}
