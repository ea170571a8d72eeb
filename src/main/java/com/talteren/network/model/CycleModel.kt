/*
 * Loads cycle data for screens to observe. Each load builds its form from buildParams, passes
 * requestWithFlow one CycleService call plus a block that stores the result in the matching
 * LiveData, and leaves threading to requestWithFlow. Loads are independent, so any order works,
 * but a LiveData keeps only its latest value.
 */
package com.talteren.network.model

import androidx.lifecycle.MutableLiveData
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.cycle.CycleEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface CycleService {
    @FormUrlEncoded
    @POST("cycle/list")
    suspend fun cycleList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): MutableList<CycleEntity>

    @FormUrlEncoded
    @POST("cycle/detail")
    suspend fun cycleDetail(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): CycleEntity

    @FormUrlEncoded
    @POST("cycle/notice")
    suspend fun notice(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Map<String, String?>

    @FormUrlEncoded
    @POST("cycle/publish/check")
    suspend fun checkPublish(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Map<String, Boolean>
}

/**
 * A singleton, so the CycleService that BaseRepository.getService creates is shared by every
 * CycleModel.
 */
object CycleRepository : BaseRepository<CycleService>() {
    override fun getServiceClass() = CycleService::class.java
}

/** Cycles: the list to choose from, one cycle's detail and notice, and whether the user may publish. */
class CycleModel : BaseViewModel() {
    val cycleList = MutableLiveData<MutableList<CycleEntity>>()
    val cycleDetail = MutableLiveData<CycleEntity>()
    val notice = MutableLiveData<String>()
    val publishAllowed = MutableLiveData<Boolean>()
    /**
     * A getter, not a stored field: each access asks CycleRepository again, which hands back its
     * cached service after the first call.
     */
    private val service get() = CycleRepository.getService()!!

    /** mine: only the cycles the user joined. */
    fun loadCycleList(mine: Boolean) = requestWithFlow({ service.cycleList(buildParams().apply { put("mine", mine) }) }, { cycleList.value = it })

    fun loadCycleDetail(id: Int) = requestWithFlow({ service.cycleDetail(buildParams().apply { put("id", id) }) }, { cycleDetail.value = it })

    /**
     * A missing or null notice key becomes empty text, so notice is not set to null here.
     */
    fun loadNotice() = requestWithFlow({ service.notice(buildParams())["notice"].orEmpty() }, { notice.value = it })

    /**
     * Only a stored true counts: a missing or null allowed key gives false.
     */
    fun checkPublish() = requestWithFlow({ service.checkPublish(buildParams())["allowed"] == true }, { publishAllowed.value = it })
}
