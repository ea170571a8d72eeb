/*
 * Drives a voice room's seats for the screen. Each public call sends one form POST through
 * VoiceRoomAudienceService via BaseViewModel's request. On success it writes the answer to a
 * LiveData field; on failure it posts UiState.Error, sets a failure flag or does nothing. The
 * host's side adds init, which fetches the RTC config and only then creates the room through
 * KernelRepository, using the id given to setRoomId if that ran first. Apart from roomId, the
 * model keeps no state between calls; everything else lives in LiveData the screen observes.
 */
package com.qz.voiceroomsdk.model

import androidx.lifecycle.MutableLiveData
import com.obtavo.liteav.kernel.KernelRepository
import com.obtavo.liteav.kernel.KernelScene
import com.obtavo.liteav.kernel.LivePermission
import com.obtavo.liteav.kernel.bean.ConfigInfoBean
import com.obtavo.liteav.kernel.bean.CreateRoomBean
import com.obtavo.liteav.rtc.engine.parseResolution
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.UiState
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** A voice-room member as a seat carries them. */
class VoiceSeatUserInfo(val nickname: String?, val liveStealth: Boolean?, val logoUrl: String?)

/** One seat of the room: 0 is the host's. */
class VoiceSeat(val hasAudio: Boolean, val enableAudio: Boolean, val seatRecordId: Int, val seatIndex: Int, val userId: String?,
                val userInfo: VoiceSeatUserInfo?)

/** The room's seats. */
class VoiceSeatList(val seatCount: Int, val seatList: List<VoiceSeat>)

/** A seat's score, by its record. */
class VoiceSeatScore(val score: Int?, val seatRecordId: Int?)

/** The seats' scores. */
class VoiceSeatScoreList(val seatList: List<VoiceSeatScore>?)

/** A mute the backend took: whether muted, whom. */
class VoiceMuteResult(val mute: Boolean, val userId: String?)

/** The RTC sign the backend gives for entering the room. */
class VoiceRoomSign(val sdkAppId: Int, val userId: String?, val sign: String?)

/** The voice room's backend calls (form POSTs). */
interface VoiceRoomAudienceService {
    /**
     * Every call here names the room under the key vid; seatList and seatScore parse their answers
     * into the seat classes above.
     */
    @FormUrlEncoded @POST("voiceroom/seat/list")
    suspend fun seatList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceSeatList

    @FormUrlEncoded @POST("voiceroom/seat/score")
    suspend fun seatScore(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceSeatScoreList

    @FormUrlEncoded @POST("voiceroom/seat/on")
    suspend fun onSeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceRoomSign

    @FormUrlEncoded @POST("voiceroom/seat/mute")
    suspend fun muteSeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceMuteResult

    @FormUrlEncoded @POST("voiceroom/seat/mute/all")
    suspend fun muteAll(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/enter/success")
    suspend fun enterSuccess(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/enter/fail")
    suspend fun enterFail(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/seat/apply")
    suspend fun applySeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/seat/leave")
    suspend fun leaveSeat(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/seat/kick")
    suspend fun kick(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    /**
     * leave below sends only vid, and leaveRoom ignores its answer, success or failure.
     */
    @FormUrlEncoded @POST("voiceroom/room/prepare")
    suspend fun prepareRoom(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    @FormUrlEncoded @POST("voiceroom/leave")
    suspend fun leave(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}

/**
 * Private, so only this model reaches these endpoints; getServiceClass hands BaseRepository the
 * interface.
 */
private object VoiceRoomAudienceRepository : BaseRepository<VoiceRoomAudienceService>() {
    override fun getServiceClass() = VoiceRoomAudienceService::class.java
}

/** The voice room's seats, scores, mutes and entering, from the backend to the screen's LiveData. */
class VoiceRoomAudienceModel : BaseViewModel() {
    /**
     * Success results land here. Setting .value needs the main thread, so these lambdas rely on
     * request running them there.
     */
    val seatListData = MutableLiveData<VoiceSeatList>()
    val seatScoreData = MutableLiveData<VoiceSeatScoreList?>()
    val muteData = MutableLiveData<VoiceMuteResult>()
    /**
     * Turns true only when the backend accepts a fail report; a failed report leaves it unchanged.
     */
    val enterRoomFailData = MutableLiveData<Boolean>()
    val signData = MutableLiveData<VoiceRoomSign>()
    /**
     * Set true when requestOnSeat fails; no UiState.Error is posted for that call.
     */
    val onSeatFailData = MutableLiveData<Boolean>()

    /**
     * A getter: the service is fetched on each call, and !! throws if the repository gives none.
     */
    private val service get() = VoiceRoomAudienceRepository.getService()!!
    /**
     * Drops null values, so requestOnSeat(null) posts no vid at all rather than an empty one.
     */
    private fun form(vararg fields: Pair<String, Any?>) = buildParams().apply { fields.forEach { (k, v) -> if (v != null) put(k, v) } }
    /**
     * Shared failure handler: wraps the AppException in UiState.Error and posts it as the model's
     * state.
     */
    private val showError = { e: com.obtavo.datalayer_public_related.net.jetpack.AppException -> postState(UiState.Error(e)) }

    fun requestRoomSeatList(roomId: String) = request({ service.seatList(form("vid" to roomId)) }, { seatListData.value = it }, showError)
    fun requestSeatScore(roomId: String) = request({ service.seatScore(form("vid" to roomId)) }, { seatScoreData.value = it }, showError)
    fun requestOnSeat(roomId: String?) = request({ service.onSeat(form("vid" to roomId)) }, { signData.value = it }, { onSeatFailData.value = true })
    /**
     * Fire and forget: both lambdas are empty, so neither outcome reaches the screen.
     */
    fun reportEnterRoomSuccess(roomId: String?, userId: String?) =
        request({ service.enterSuccess(form("vid" to roomId, "userId" to userId)) }, {}, {})
    fun reportEnterRoomFail(roomId: String?, userId: String?) =
        request({ service.enterFail(form("vid" to roomId, "userId" to userId)) }, { enterRoomFailData.value = true }, {})
    fun muteAllSeats(userId: String?, mute: Boolean, roomId: String?) =
        request({ service.muteAll(form("vid" to roomId, "userId" to userId, "mute" to mute)) }, {}, showError)
    /**
     * muteData gets the backend's own answer of whether and whom it muted, not the arguments
     * passed in.
     */
    fun muteSeatUser(userId: String?, mute: Boolean, target: String?, roomId: String?) =
        request({ service.muteSeat(form("vid" to roomId, "userId" to userId, "target" to target, "mute" to mute)) }, { muteData.value = it }, showError)
    /**
     * Private mutable sources behind read-only getters, so only this model writes the applied
     * index and the released user.
     */
    private val seatIndexData = MutableLiveData<Int>()
    private val sendSeatData = MutableLiveData<Any>()
    fun seatIndexLiveData(): androidx.lifecycle.LiveData<Int> = seatIndexData
    fun sendSeatLiveData(): androidx.lifecycle.LiveData<Any> = sendSeatData

    /** Applies for seat index (from 1) of the owner's room; the seat is the user's once the host agrees. */
    fun applyForSeat(roomId: String, ownerId: String, index: Int) =
        request({ service.applySeat(form("vid" to roomId, "owner" to ownerId, "seatIndex" to index)) }, { seatIndexData.value = index }, showError)
    /**
     * Sends no vid, only owner and userId; on success the released userId is published through
     * sendSeatLiveData.
     */
    fun terminateMicConnection(ownerId: String?, userId: String?) =
        request({ service.leaveSeat(form("owner" to ownerId, "userId" to userId)) }, { sendSeatData.value = userId }, showError)
    fun kickOutOfRoom(roomId: String?, userId: String?, ownerId: String?) =
        request({ service.kick(form("vid" to roomId, "userId" to userId, "owner" to ownerId)) }, {}, showError)
    private val configData = MutableLiveData<ConfigInfoBean>()
    private val roomData = MutableLiveData<CreateRoomBean>()
    /**
     * Set by setRoomId and read once, when init creates the room; null means init falls back to
     * the userId.
     */
    private var roomId: String? = null
    fun configLiveData(): androidx.lifecycle.LiveData<ConfigInfoBean> = configData
    fun roomLiveData(): androidx.lifecycle.LiveData<CreateRoomBean> = roomData
    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /** The host's voice room: the RTC config, then the room created (voice only, published to the CDN). */
    fun init(userId: String) = request({ KernelRepository.getConfigInfo() }, { config ->
        configData.value = config
        // Runs only after the config succeeded, nested so that config.resolution is known. For
        // example, setRoomId("r9") then init("u1") creates room r9, while init("u1") alone creates
        // room u1. A failure at either step posts UiState.Error and leaves roomData unset.
        request({
            KernelRepository.createRoom(roomId ?: userId, parseResolution(config.resolution), LivePermission.PUBLIC, KernelScene.VOICE,
                enableVideo = false)
        }, { roomData.value = it }, showError)
    }, showError)

    /** Tells the backend the host's room is live. */
    fun prepareRoom(roomId: String?, userId: String?) = request({ service.prepareRoom(form("vid" to roomId, "userId" to userId)) }, {}, showError)
    fun mute(userId: String?, mute: Boolean, target: String?, roomId: String?) = muteSeatUser(userId, mute, target, roomId)
    /**
     * Forwards to kickOutOfRoom with the arguments reordered, since kick takes ownerId first and
     * kickOutOfRoom takes roomId first; mute above forwards unchanged.
     */
    fun kick(ownerId: String?, userId: String?, roomId: String?) = kickOutOfRoom(roomId, userId, ownerId)
    fun leaveRoom(roomId: String) = request({ service.leave(form("vid" to roomId)) }, {}, {})
}
