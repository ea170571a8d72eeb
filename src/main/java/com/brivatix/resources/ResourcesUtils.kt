/*
 * Checks on an io thread whether a gift has stored resources in the local database. Also starts or
 * stops a JobScheduler job that runs DownloadJobService. The scheduler is kept from
 * startDownloadJob so stopDownloadJob can cancel the same job id. Stopping before starting does
 * nothing.
 */
package com.brivatix.resources

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.service.DownloadJobService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

object ResourcesUtils : ApplicationHolder() {

    private var jobScheduler: JobScheduler? = null

    private fun loadGiftResources(giftId: Int) =
        ResourcesDatabase.getInstance().resourcesDao().loadGiftResources(giftId)

    fun isPrepared(giftId: Int, listener: (down: Boolean) -> Unit) {
        val source = Observable.just(giftId)
            .subscribeOn(Schedulers.io())
            .map { loadGiftResources(it) }
            .observeOn(AndroidSchedulers.mainThread())
        // The listener runs on the main thread: true for a non-empty result, false on any error.
        source.subscribeBy({ listener(false) }, {}, { listener(it.isNotEmpty()) })
    }

    fun startDownloadJob() {
        jobScheduler = ApplicationHolder.context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
        val componentName = ComponentName(ApplicationHolder.context, DownloadJobService::class.java)
        // Scheduling again with the same id replaces the pending job instead of adding another.
        val builder = JobInfo.Builder(10001, componentName)
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
        jobScheduler?.schedule(builder.build())
    }

    fun stopDownloadJob() {
        jobScheduler?.cancel(10001)
        jobScheduler = null
    }
}
