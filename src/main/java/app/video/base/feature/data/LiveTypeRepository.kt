/*
 * Posts the shared form parameters from buildParams() to live/type through the service that
 * BaseRepository builds from LiveTypeService, with the request subscribed on the io threads.
 */
package app.video.base.feature.data

import com.qz.video.mvp.bean.LiveType
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit turns each annotated method into a form-encoded POST, and the map's entries become its
 * form fields.
 */
interface LiveTypeService {
    @FormUrlEncoded
    @POST("live/type")
    fun getLiveType(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<LiveType>
}

/** The live SDK type and resolution for this user; answers on the main thread. */
object LiveTypeRepository : BaseRepository<LiveTypeService>() {
    override fun getServiceClass() = LiveTypeService::class.java

    /**
     * getService() must not give null here, or the !! throws before any request is made.
     */
    fun getLiveType(): Observable<LiveType> = getService()!!.getLiveType(buildParams())
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
