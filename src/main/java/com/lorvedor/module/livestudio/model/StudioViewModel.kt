package com.lorvedor.module.livestudio.model

import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.bean.SeatInfoEntity
import com.talteren.network.bean.studio.LiveProgramBean
import com.talteren.network.bean.studio.StudioEntity
import com.talteren.network.bean.studio.WishInfo
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A live room's data from the backend: the streamer's extras, the studio info once live, the room (seat) info; and how long the room has been live. */
class StudioViewModel : BaseViewModel() {
    interface Service {
        @FormUrlEncoded @POST("live/streamer/extra")
        suspend fun streamerExtra(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): StreamerExtra

        @FormUrlEncoded @POST("live/studio/info")
        suspend fun studioInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): StudioEntity

        @FormUrlEncoded @POST("live/room/info")
        suspend fun roomInfo(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): RoomInfo
    }

    /** The streamer's room dressing: theme, programmes, wishes and whether red envelopes may be sent. */
    class StreamerExtra(
        val themeId: Int = 0,
        val showProgrammes: Boolean = false,
        val videoProgrammesList: ArrayList<LiveProgramBean>? = null,
        val wishList: List<WishInfo>? = null,
        val showRedPackMenu: Boolean = false,
    )

    @Suppress("PropertyName")
    class RoomInfo(val seat_info: SeatInfoEntity? = null)

    private val service by lazy { EVBaseNetworkClient.createService(Service::class.java) }
    private val streamerExtra = MutableLiveData<StreamerExtra>()
    private val studioInfo = MutableLiveData<StudioEntity>()
    private val roomInfo = MutableLiveData<RoomInfo>()
    private var liveStartedAt = 0L
    private var liveStoppedAt = 0L

    fun streamerExtra(): LiveData<StreamerExtra> = streamerExtra

    fun studioInfo(): LiveData<StudioEntity> = studioInfo

    fun roomInfo(): LiveData<RoomInfo> = roomInfo

    fun loadStreamerExtra() = request({ service.streamerExtra(buildParams()) }, { streamerExtra.value = it }, {})

    /** The room went live: its clock starts and its studio info is asked. */
    fun startLive(vid: String) {
        liveStartedAt = SystemClock.elapsedRealtime()
        liveStoppedAt = 0
        loadStudioInfo("vid", vid)
    }

    /** The studio info of a room, named by its vid or (name) by its anchor's. */
    fun loadStudioInfo(key: String, value: String?) =
        request({ service.studioInfo(buildParams().apply { put(key, value.orEmpty()) }) }, { studioInfo.value = it }, {})

    /** Seconds the room has been live (until its live stopped); 0 before it went live. */
    fun liveDuration(): Long =
        if (liveStartedAt == 0L) 0 else ((if (liveStoppedAt == 0L) SystemClock.elapsedRealtime() else liveStoppedAt) - liveStartedAt) / 1000

    /** The room's vid and anchor name are known: its room info is asked. */
    fun setStudioInfo(vid: String?, name: String?) =
        request({ service.roomInfo(buildParams().apply { put("vid", vid.orEmpty()); put("name", name.orEmpty()) }) }, { roomInfo.value = it }, {})

    /** The live stopped: its clock stops where it stands, for the end view. */
    fun reset() {
        liveStoppedAt = SystemClock.elapsedRealtime()
    }
}
