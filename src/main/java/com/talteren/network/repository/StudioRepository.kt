/*
 * Asks the backend for the user's own studio as an RxJava Observable, through a StudioService that
 * StudioRepository creates once and reuses; no schedulers are set here.
 */
package com.talteren.network.repository

import com.talteren.network.bean.studio.EmptyStudioEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StudioService {
    @FormUrlEncoded
    @POST("studio/empty")
    fun getEmptyStudio(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<EmptyStudioEntity>
}

/** The user's own studio on the backend. */
object StudioRepository : BaseRepository<StudioService>() {
    override fun getServiceClass() = StudioService::class.java

    /**
     * Put after buildParams runs, so the given sessionId replaces any logged-in token; null goes
     * out as empty text.
     */
    fun getEmptyStudio(sessionId: String?): Observable<EmptyStudioEntity> =
        getService()!!.getEmptyStudio(buildParams().apply { put("sessionid", sessionId.orEmpty()) })
}
