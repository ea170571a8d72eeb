package com.lorvedor.module.livestudio.model

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.response.BaseResponse
import com.lorvedor.sdk.viewlibrary.dialog.pk.AlertDialogFragment
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The anchor room's own backend calls: the anchor's tasks and the live's real-time ranking. */
interface LiveStudioAnchorService {
    @FormUrlEncoded @POST("live/anchor/task")
    fun anchorTasks(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<List<AnchorTaskEntity>>>

    @FormUrlEncoded @POST("live/ranking/realtime")
    fun realTimeRanking(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<BaseResponse<List<Map<String, Any?>>>>

    companion object {
        val service: LiveStudioAnchorService by lazy { EVBaseNetworkClient.createService(LiveStudioAnchorService::class.java) }
    }
}

/** One of the anchor's tasks of the live: its title and how far it has come. */
data class AnchorTaskEntity(val title: String?, val progress: Int, val target: Int)

/** The tasks of the user whose live this is (the anchor's, or a watcher's view of them). */
class LiveStudioAnchorTaskModel : ViewModel() {
    private val tasks = MutableLiveData<List<AnchorTaskEntity>>()
    private var userId: String? = null
    private var isAnchor = false

    fun anchorTask(): LiveData<List<AnchorTaskEntity>> = tasks

    fun setIsAnchor(isAnchor: Boolean) {
        this.isAnchor = isAnchor
    }

    /** Loads the user's tasks; without refresh, tasks already loaded stand. */
    fun loadAnchorTasks(userId: String?, refresh: Boolean) {
        this.userId = userId
        requestAnchorTask(refresh)
    }

    /** [onDone] runs once the tasks stand: at once when none are asked for, else after the answer. */
    fun requestAnchorTask(refresh: Boolean, onDone: () -> Unit = {}) {
        val id = userId ?: return onDone()
        if (!refresh && tasks.value != null) return onDone()
        LiveStudioAnchorService.service.anchorTasks(buildParams().apply { put("userId", id); put("anchor", isAnchor) })
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it.isSuccess) tasks.value = it.data ?: emptyList(); onDone() }, { onDone() })
    }

    fun showTaskDialog(fragmentManager: FragmentManager, refresh: Boolean) = requestAnchorTask(refresh) {
        // The answer may come after the screen has stopped, when no dialog can be shown.
        if (fragmentManager.isStateSaved) return@requestAnchorTask
        val list = tasks.value.orEmpty()
        AlertDialogFragment(fragmentManager) {
            setTitle("主播任务")
            if (list.isEmpty()) setMessage("暂无任务")
            else setItems(list.map { "${it.title ?: ""}  ${it.progress}/${it.target}" }.toTypedArray(), null)
            setPositiveButton("知道了", null)
        }.showDialog()
    }

    fun onLiveStopped() {
        tasks.value = emptyList()
    }

    fun reset() {
        userId = null
        isAnchor = false
        tasks.value = emptyList()
    }
}
