package com.lorvedor.module.livestudio.net.request

import androidx.collection.ArrayMap
import com.lorvedor.module.livestudio.bean.activity.HourHotEntity
import com.lorvedor.sdk.network.EVBaseNetworkClient
import common.network.http.base.repository.buildParams
import io.reactivex.Observable

/** Builds the activity cards' requests from their fields and the common ones. */
object RequestParamsBuilder {
    /** The anchor's (params["anchorName"]) place in the hour's hot rank. */
    fun buildHourHotRankRequest(params: ArrayMap<String, String>): Observable<HourHotEntity> =
        EVBaseNetworkClient.createService(LiveActivityService::class.java).hourHotRank(buildParams().apply { putAll(params) })
}
