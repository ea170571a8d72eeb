/*
 * Turns the voice room's control intents into backend calls. handleIntent matches each action, and
 * most go through seatAction. seatAction fills the path voiceroom/{action} with a null-free form
 * and, on success, posts a ViewModelState when the branch supplies one. loadApplyList and the
 * manager-list branch post their lists directly, and ConnectState builds its own params. Every
 * failure either becomes a toast or is dropped. The model holds no state, and screens read its
 * results only through the posted states.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** What the voice room's controls ask of VoiceRoomControllerViewModel. */
sealed class VoiceRoomControllerIntent : MVIIntent {
    /** The user's connection ended (isAudience: back to listening). */
    data class ConnectState(val userId: String?, val roomId: String?, val isAudience: Boolean) : VoiceRoomControllerIntent()
}

/** What the viewer's and host's controls ask of VoiceRoomControllerViewModel. */
sealed class VoiceRoomControllerAction : MVIIntent {
    /** The screen opened: its managers. */
    object Init : VoiceRoomControllerAction()
    /**
     * value is Any?, so a null value is left out of the form; this action posts no state either
     * way.
     */
    data class SeatChanged(val roomId: String?, val ownerId: String?, val value: Any?) : VoiceRoomControllerAction()
    /**
     * seatIndex is an Int and always sent; the nullable fields drop out when null.
     */
    data class ExitRoom(val roomId: String?, val ownerId: String?, val seatIndex: Int, val userId: String?) : VoiceRoomControllerAction()
    data class JoinRequest(val name: String?, val roomId: String?, val ownerId: String?, val index: Int) : VoiceRoomControllerAction()
    data class AskForJoin(val name: String?, val roomId: String?, val ownerId: String?, val index: Int) : VoiceRoomControllerAction()
    data class Invite(val roomId: String?, val ownerId: String?, val index: Int) : VoiceRoomControllerAction()
    /** The host's screen: its managers again. */
    object RefreshSeats : VoiceRoomControllerAction()
    /** Control mic: enabled false mutes the seats' microphones. */
    data class SetControlWheat(val roomId: String?, val enabled: Boolean) : VoiceRoomControllerAction()
    /** 1 takes applicants onto the mic at once, 0 lets the host review them. */
    data class SetAutoWheat(val value: Int, val roomId: String?) : VoiceRoomControllerAction()
    /**
     * The host's answer to an application. Agreeing posts UserEntered carrying the applicant's
     * name, refusing posts RefreshState, and either failure posts a toast.
     */
    data class AskForJoinReceived(val name: String?, val ownerId: String?, val roomId: String?, val index: Int) : VoiceRoomControllerAction()
    data class AskForJoinRejected(val name: String?, val ownerId: String?, val roomId: String?, val index: Int) : VoiceRoomControllerAction()
    /** Takes a manager's rights away. */
    data class SetManager(val name: String?, val roomId: String?) : VoiceRoomControllerAction()
}

/** A voice room's manager list and apply list as the backend gives them. */
class VoiceRoomManagerList(val list: List<com.talteren.network.bean.voice.VoiceRoomManagerEntity>?)
/**
 * list may be null; loadApplyList turns that into an empty list.
 */
class VoiceRoomApplyList(val list: List<com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity>?)

/** The voice room controls' backend calls (form POSTs). */
interface VoiceRoomControllerService {
    @FormUrlEncoded @POST("voiceroom/connect/state")
    suspend fun connectState(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any

    /**
     * managerList gets an empty form from handleIntent, so no room id is sent.
     */
    @FormUrlEncoded @POST("voiceroom/manager/list")
    suspend fun managerList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceRoomManagerList

    @FormUrlEncoded @POST("voiceroom/apply/list")
    suspend fun applyList(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): VoiceRoomApplyList

    /** The seat actions: "seat/change", "seat/exit", "apply/accept", "apply/ask", "seat/invite", "seat/control",
     * "seat/auto", "apply/agree", "apply/refuse", "manager/remove". */
    @FormUrlEncoded @POST("voiceroom/{action}")
    suspend fun seatAction(@retrofit2.http.Path("action", encoded = true) action: String,
                           @FieldMap params: @JvmSuppressWildcards Map<String, Any>): Any
}

/**
 * Private repository for the interface above; only this file calls it.
 */
private object VoiceRoomControllerRepository : BaseRepository<VoiceRoomControllerService>() {
    override fun getServiceClass() = VoiceRoomControllerService::class.java
}

/** Sends the voice room's control intents to the backend. */
class VoiceRoomControllerViewModel : BaseViewModel() {
    /**
     * Fetched on each access; !! throws when the repository returns no service.
     */
    private val service get() = VoiceRoomControllerRepository.getService()!!
    private fun form(vararg fields: Pair<String, Any?>) = buildParams().apply { fields.forEach { (k, v) -> if (v != null) put(k, v) } }
    /**
     * action goes into the URL path with encoded = true, so "seat/change" keeps its slash instead
     * of becoming %2F. With done given, success posts done()'s state and failure posts
     * ToastMessage(errorMsg); without it both outcomes are silent. Example: SetAutoWheat(1, "r1")
     * posts voiceroom/seat/auto with vid=r1 and autoWheat=1, then AutoWheatToggled.
     */
    private fun seatAction(action: String, vararg fields: Pair<String, Any?>, done: (() -> ViewModelState)? = null) =
        request({ service.seatAction(action, form(*fields)) }, { done?.let { postState(it()) } },
            { if (done != null) postState(ViewModelState.ToastMessage(it.errorMsg)) })

    /** The room's apply list; shown as a dialog when asked. */
    fun loadApplyList(roomId: String?, showDialog: Boolean) = request({ service.applyList(form("vid" to roomId)) },
        { postState(ViewModelState.ApplyList(it.list ?: emptyList(), showDialog)) }, {})

    /**
     * Both sealed hierarchies arrive here as MVIIntent, and an intent no branch names is ignored.
     * Init is matched by type and RefreshSeats by equality, and both fetch the manager list.
     */
    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is VoiceRoomControllerAction.Init, VoiceRoomControllerAction.RefreshSeats -> request({ service.managerList(form()) }, { postState(ViewModelState.ManagerList(it.list)) }, {})
            is VoiceRoomControllerAction.SeatChanged -> seatAction("seat/change", "vid" to intent.roomId, "owner" to intent.ownerId, "value" to intent.value)
            is VoiceRoomControllerAction.ExitRoom -> seatAction("seat/exit", "vid" to intent.roomId, "owner" to intent.ownerId,
                "seatIndex" to intent.seatIndex, "userId" to intent.userId)
            is VoiceRoomControllerAction.JoinRequest -> seatAction("apply/accept", "vid" to intent.roomId, "name" to intent.name, "seatIndex" to intent.index)
            is VoiceRoomControllerAction.SetControlWheat -> seatAction("seat/control", "vid" to intent.roomId, "enable" to intent.enabled) {
                ViewModelState.RefreshState }
            is VoiceRoomControllerAction.SetAutoWheat -> seatAction("seat/auto", "vid" to intent.roomId, "autoWheat" to intent.value) {
                // value goes out as autoWheat unchanged; AutoWheatToggled carries no value, so the
                // screen must know what it asked for.
                ViewModelState.AutoWheatToggled }
            is VoiceRoomControllerAction.AskForJoinReceived -> seatAction("apply/agree", "vid" to intent.roomId, "name" to intent.name,
                "owner" to intent.ownerId, "seatIndex" to intent.index) { ViewModelState.UserEntered(intent.name) }
            is VoiceRoomControllerAction.AskForJoinRejected -> seatAction("apply/refuse", "vid" to intent.roomId, "name" to intent.name,
                "owner" to intent.ownerId, "seatIndex" to intent.index) { ViewModelState.RefreshState }
            is VoiceRoomControllerAction.SetManager -> seatAction("manager/remove", "vid" to intent.roomId, "name" to intent.name) {
                // ManagerRemoved carries the name sent, not anything from the backend's answer.
                ViewModelState.ManagerRemoved(intent.name) }
            is VoiceRoomControllerAction.AskForJoin -> seatAction("apply/ask", "vid" to intent.roomId, "name" to intent.name, "seatIndex" to intent.index)
            is VoiceRoomControllerAction.Invite -> seatAction("seat/invite", "vid" to intent.roomId, "seatIndex" to intent.index)
            is VoiceRoomControllerIntent.ConnectState -> request({
                // Built by hand rather than with form(). isAudience is always put, while userId
                // and vid are put only when set, matching form()'s null rule.
                VoiceRoomControllerRepository.getService()!!.connectState(buildParams().apply {
                    intent.userId?.let { put("userId", it) }
                    intent.roomId?.let { put("vid", it) }
                    put("isAudience", intent.isAudience)
                })
            }, {}, {})
        }
    }
}
