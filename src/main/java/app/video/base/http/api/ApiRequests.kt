/*
 * Each ApiRequests method starts from buildParams(), adds its own fields and hands the map to the
 * matching SoloService call, which BaseRepository's service carries out as a form-encoded POST.
 * None of these calls sets schedulers, so the caller chooses the threads.
 */
package app.video.base.http.api

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity2
import com.lorvedor.module.livestudio.bean.solo.AnchorCallEntity2
import com.qz.video.bean.video2.LiveAuth
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every entry point posts the map's entries as form fields; closeSolo and heartbeat take the reply
 * body as Any.
 */
interface SoloService {
    @FormUrlEncoded
    @POST("solo/call/reply")
    fun replySoloCall(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<AnchorAcceptSoloEntity2>

    @FormUrlEncoded
    @POST("solo/open")
    fun openSolo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<AnchorCallEntity2>

    @FormUrlEncoded
    @POST("solo/close")
    fun closeSolo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Any>

    @FormUrlEncoded
    @POST("solo/heartbeat")
    fun heartbeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Any>

    @FormUrlEncoded
    @POST("live/auth")
    fun getLiveAuth(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<LiveAuth>
}

/** The 1v1 (solo) calls and the live permission check on the backend. */
object ApiRequests : BaseRepository<SoloService>() {
    override fun getServiceClass() = SoloService::class.java

    /**
     * accept goes as a Boolean field; like the other calls here, this throws from !! when
     * getService() gives null.
     */
    fun replySoloCall(clientId: String, accept: Boolean) =
        getService()!!.replySoloCall(buildParams().apply { put("clientId", clientId); put("accept", accept) })

    /**
     * status, soloId and acceptTicket are put after the shared parameters, so any of these keys
     * already in the map is replaced.
     */
    fun openSolo(status: Int, soloId: String, acceptTicket: String) = getService()!!.openSolo(
        buildParams().apply { put("status", status); put("soloId", soloId); put("acceptTicket", acceptTicket) })

    fun closeSolo(soloId: String) = getService()!!.closeSolo(buildParams().apply { put("soloId", soloId) })

    fun heartbeat(): Observable<Any> = getService()!!.heartbeat(buildParams())

    /**
     * type goes as an integer form field.
     */
    fun getLiveAuth(type: Int): Observable<LiveAuth> = getService()!!.getLiveAuth(buildParams().apply { put("type", type) })
}
