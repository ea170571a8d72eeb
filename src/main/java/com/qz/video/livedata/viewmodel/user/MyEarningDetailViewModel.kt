package com.qz.video.livedata.viewmodel.user

import androidx.lifecycle.viewModelScope
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.user.MyEarningDetailEntity
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

sealed class EarningDetailIntent {
    object Refresh : EarningDetailIntent()
}

/** The earnings list; a message (an error) is handed to the screen once. */
class EarningDetailState(
    val isSuccess: Boolean = false,
    val listData: List<MyEarningDetailEntity> = emptyList(),
    private var message: String? = null
) {
    fun updateSingleEvent(show: (String) -> Unit) {
        message?.let { message = null; show(it) }
    }
}

interface EarningService {
    @FormUrlEncoded
    @POST("user/earning/detail")
    suspend fun earningDetail(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): List<MyEarningDetailEntity>?
}

object EarningRepository : BaseRepository<EarningService>() {
    override fun getServiceClass() = EarningService::class.java
}

class MyEarningDetailViewModel : BaseViewModel() {
    private val state = MutableStateFlow<EarningDetailState?>(null)
    /** No state until the first load answers, so the screen's first refresh runs to its end. */
    val outState: Flow<EarningDetailState> = state.filterNotNull()

    fun dispatch(intent: EarningDetailIntent) {
        when (intent) {
            EarningDetailIntent.Refresh -> viewModelScope.launch {
                state.value = runCatching { EarningRepository.getService()!!.earningDetail(buildParams()) }.fold(
                    { EarningDetailState(true, it.orEmpty()) },
                    { EarningDetailState(false, state.value?.listData.orEmpty(), it.message ?: "网络错误") }
                )
            }
        }
    }
}
