package lib.video.base.http.api

import com.talteren.network.bean.AppConfigEntity
import com.talteren.network.bean.UpdateInfoEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppService {
    @FormUrlEncoded
    @POST("app/update/check")
    fun checkUpdate(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<UpdateInfoEntity>

    @FormUrlEncoded
    @POST("app/config")
    fun getAppConfig(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<AppConfigEntity>
}

/** App-level backend calls; they run on the IO threads and answer on the main thread. */
object ApiHelper : BaseRepository<AppService>() {
    override fun getServiceClass() = AppService::class.java

    /** Whether a version newer than the build of versionCode exists. */
    @JvmStatic
    fun checkUpdate(versionCode: String): Observable<UpdateInfoEntity> =
        getService()!!.checkUpdate(buildParams().apply { put("versionCode", versionCode) })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /** The app's system config (web pages, feature signs, SDK ids). */
    @JvmStatic
    fun getAppConfig(): Observable<AppConfigEntity> =
        getService()!!.getAppConfig(buildParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
}
