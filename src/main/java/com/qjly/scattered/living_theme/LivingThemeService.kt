package com.qjly.scattered.living_theme

import com.google.gson.JsonObject
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.ConcurrentHashMap

/**
 * The live-room themes' resources: a theme's URL for one place in the room. A theme not loaded yet answers null (the
 * room then uses its default) and is fetched for the next ask.
 */
object LivingThemeService {
    interface Service {
        @FormUrlEncoded @POST("living/theme/resource")
        fun themeResource(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<JsonObject>
    }

    private val themes = ConcurrentHashMap<Int, JsonObject>()
    private val loading = ConcurrentHashMap.newKeySet<Int>()

    @JvmStatic
    fun getThemeUrl(themeId: Int, position: LivingThemPosition): String? {
        val theme = themes[themeId]
        if (theme == null) {
            load(themeId)
            return null
        }
        return theme.get(position.name)?.takeIf { it.isJsonPrimitive }?.asString
    }

    private fun load(themeId: Int) {
        if (!loading.add(themeId)) return
        EVBaseNetworkClient.createService(Service::class.java)
            .themeResource(buildParams().apply { put("themeId", themeId) })
            .subscribeOn(Schedulers.io())
            .subscribe({ themes[themeId] = it; loading.remove(themeId) }, { loading.remove(themeId) })
    }
}
