package com.qz.video.livedata.viewmodel.attention

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteren.network.bean.AttentionEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface RecommendService {
    @FormUrlEncoded
    @POST("user/recommend/list")
    suspend fun recommendList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<AttentionEntity>

    @FormUrlEncoded
    @POST("user/follow/batch")
    suspend fun followUsers(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}

object RecommendRepository : BaseRepository<RecommendService>() {
    override fun getServiceClass() = RecommendService::class.java
}

/** Users recommended to follow, a page at a time; following the chosen ones. */
class MoreRecommendAttentionFriendViewModel : ViewModel() {
    private val recommendList = MutableLiveData<List<AttentionEntity>>()
    private val followResult = MutableLiveData<Boolean>()
    private var page = 0

    fun getRecommendListData(): LiveData<List<AttentionEntity>> = recommendList

    fun getFollowResultData(): LiveData<Boolean> = followResult

    fun loadRecommend() {
        page = 0
        load()
    }

    /** The next page of recommendations. */
    fun changeRecommend() {
        page++
        load()
    }

    private fun load() {
        viewModelScope.launch {
            runCatching { RecommendRepository.getService()!!.recommendList(buildParams().apply { put("page", page) }) }
                .onSuccess { recommendList.value = it }
        }
    }

    fun followUsers(users: List<AttentionEntity>) {
        viewModelScope.launch {
            followResult.value = runCatching {
                RecommendRepository.getService()!!.followUsers(buildParams().apply { put("names", users.joinToString(",") { it.name.orEmpty() }) })
            }.isSuccess
        }
    }
}
