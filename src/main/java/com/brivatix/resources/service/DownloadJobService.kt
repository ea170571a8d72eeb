/*
 * Fetches the gift list from the backend with a form POST to resources/gift/list, then saves it
 * through the resources DAO. onStartJob starts the request on the io scheduler and returns at
 * once. The subscription calls jobFinished and asks for a reschedule only on error, and onStopJob
 * disposes the pending request.
 */
package com.brivatix.resources.service

import android.app.job.JobParameters
import android.app.job.JobService
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** Downloads the list of gift resources from the backend into the resources store, then finishes. */
class DownloadJobService : JobService() {
    interface GiftResourcesService {
        @FormUrlEncoded
        @POST("resources/gift/list")
        fun giftResources(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<List<DBResourcesGiftEntity>>
    }

    private var job: Disposable? = null

    override fun onStartJob(params: JobParameters?): Boolean {
        job = EVBaseNetworkClient.createService(GiftResourcesService::class.java).giftResources(buildParams())
            .subscribeOn(Schedulers.io())
            .subscribe({
                ResourcesDatabase.getInstance().resourcesDao().saveGiftResources(it)
                jobFinished(params, false)
            }, { jobFinished(params, true) })
        // True tells the system the job keeps running after this returns, until jobFinished is
        // called.
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        job?.dispose()
        // True asks the system to reschedule the stopped job.
        return true
    }
}
