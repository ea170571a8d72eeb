/*
 * Retrofit form posts for the live room's activity cards, each taking all its fields as one map.
 * The first four are suspend calls, which LiveViewPagerViewModel loads into LiveData. The hour hot
 * rank returns an Observable, which RequestParamsBuilder builds and its caller subscribes to.
 */
package com.lorvedor.module.livestudio.net.request

import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.module.livestudio.bean.activity.LivingActivityBean
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.WeekAssemBlyOrderEntity
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend calls of the live room's activity cards, each for an anchor (name) and room (vid). */
interface LiveActivityService {
    /**
     * The gift and luxury ranks share one answer type; only the path tells them apart.
     */
    @FormUrlEncoded @POST("live/activity/week/rank")
    suspend fun weekRank(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): GiftWeeklyEntity

    @FormUrlEncoded @POST("live/activity/week/luxury/rank")
    suspend fun weekLuxuryRank(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): GiftWeeklyEntity

    @FormUrlEncoded @POST("live/activity/weekly/list")
    suspend fun weeklyAssemblyList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): MutableList<WeekAssemBlyOrderEntity>

    @FormUrlEncoded @POST("live/activity/anchor/list")
    suspend fun anchorActivities(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<LivingActivityBean>

    /**
     * Not a suspend call: the caller subscribes to it and picks its threads.
     */
    @FormUrlEncoded @POST("live/activity/hour/hot/rank")
    fun hourHotRank(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<HourHotEntity>
}
