/*
 * Loads the user's noble info when sent a NobleRequestEvent and stores the level and the ShenHao
 * flag in the caches. It then posts NobleLoaded with the level read back from NobleCache.
 */
package com.obtavo.domainlayer_public_related.model

import com.google.gson.JsonObject
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.obtavo.domainlayer_public_related.model.noble.NobleRequestEvent
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import data.user.cache.manager.NobleCache
import data.user.property.cache.UserPropertyCache
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The user's noble info: the highest noble level and whether the user is a ShenHao, kept in the caches. */
class UserNobleRelatedViewModel : BaseViewModel() {
    interface NobleService {
        @FormUrlEncoded @POST("user/noble/info")
        suspend fun nobleInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): JsonObject
    }

    /** The noble info stored; its level. */
    class NobleLoaded(val nobleLevel: Int) : ApiState()

    override fun handleIntent(intent: MVIIntent) {
        /**
         * Only this intent starts a request; any other returns without effect.
         */
        if (intent !is NobleRequestEvent) return
        /**
         * The service is created for each request, and the form field type tells the backend which
         * info to answer.
         */
        request({ EVBaseNetworkClient.createService(NobleService::class.java).nobleInfo(buildParams().apply { put("type", intent.type) }) }, {
            // A missing field counts as level 0 or not ShenHao; the empty error callback leaves
            // failures unposted, so the screen gets no state for them.
            NobleCache.setHighestNobleLevel(it.get("nobleLevel")?.asInt ?: 0)
            UserPropertyCache.setShenHao(it.get("shenHao")?.asBoolean ?: false)
            stateFlow.value = NobleLoaded(NobleCache.getHighestNobleLevel())
        }, {})
    }
}
