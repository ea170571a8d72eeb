/*
 * Each card's load wraps one suspend call of LiveActivityService in requestWithFlow through load,
 * so each answer lands in that card's own LiveData. The loads do not wait on one another:
 * loadWeekRank starts two requests, one per rank, and each posts on its own. Errors are not shown
 * to the user (isShowError is false); they only post null.
 */
package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.module.livestudio.bean.activity.LivingActivityBean
import com.lorvedor.module.livestudio.net.request.LiveActivityService
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.GiftWeeklyEntity
import com.talteren.network.bean.WeekAssemBlyOrderEntity
import common.network.http.base.repository.buildParams

/** The live room's activity cards: the anchor's week gift ranks, the weekly list and the activities. A failed load posts null (no card). */
class LiveViewPagerViewModel : BaseViewModel() {
    /**
     * Created on first use and kept for the model's life.
     */
    private val service by lazy { EVBaseNetworkClient.createService(LiveActivityService::class.java) }
    private val weekRank = MutableLiveData<GiftWeeklyEntity?>()
    private val weekLuxuryRank = MutableLiveData<GiftWeeklyEntity?>()
    private val weeklyAssemblyList = MutableLiveData<MutableList<WeekAssemBlyOrderEntity>?>()
    private val anchorActivities = MutableLiveData<List<LivingActivityBean>?>()

    fun weekRank(): LiveData<GiftWeeklyEntity?> = weekRank
    fun weekLuxuryRank(): LiveData<GiftWeeklyEntity?> = weekLuxuryRank
    fun weeklyAssemblyList(): LiveData<MutableList<WeekAssemBlyOrderEntity>?> = weeklyAssemblyList
    fun anchorActivities(): LiveData<List<LivingActivityBean>?> = anchorActivities

    /**
     * A null argument is not sent: params("a") gives only name=a, and params("a", "v") gives
     * name=a and vid=v.
     */
    private fun params(name: String?, roomId: String? = null) = buildParams().apply {
        name?.let { put("name", it) }
        roomId?.let { put("vid", it) }
    }

    /**
     * The failure callback posts null to the same LiveData, so a card from an earlier load does
     * not stay after a failed one.
     */
    private fun <T> load(data: MutableLiveData<T?>, block: suspend () -> T) =
        requestWithFlow(block, { data.value = it }, { data.value = null }, isShowError = false)

    /** Both week ranks: gifts and luxury gifts. */
    fun loadWeekRank(name: String?) {
        load(weekRank) { service.weekRank(params(name)) }
        load(weekLuxuryRank) { service.weekLuxuryRank(params(name)) }
    }

    fun loadWeeklyAssemblyList(name: String?, roomId: String?) =
        load(weeklyAssemblyList) { service.weeklyAssemblyList(params(name, roomId)) }

    fun loadAnchorActivities(name: String?, roomId: String?) =
        load(anchorActivities) { service.anchorActivities(params(name, roomId)) }
}
