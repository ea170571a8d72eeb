/*
 * Sends each PK request through the shared service on an io thread, with its fields passed through
 * params. Answers and errors go to callbacks on the main thread. The PK status and the anchor's PK
 * permissions are kept in two MutableLiveData, and some response classes from the imported model
 * package receive this model as well. The rules text is cached after the first successful load.
 * Callers pass plain success and fail lambdas, and a null message becomes an empty string before
 * fail sees it.
 */
package com.lorvedor.evlivemodule.net.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service
import com.lorvedor.evlivemodule.net.bean.pk.PKPermissionEntity
import com.lorvedor.evlivemodule.net.bean.pk.PkDesignateAnchorListEntity
import com.lorvedor.sdk.network.response.BaseResponse
import com.qz.rtcliveboardmodule.livemodule.model.*
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The anchor's PK requests and the PK status they lead to (the callbacks of
 * com.qz.rtcliveboardmodule.livemodule.model read each answer).
 */
class PKModel : ViewModel() {
    //PK相关状态
    val statusLiveData = MutableLiveData<PKStatus>()
    //PK市场子还有主播权限控制的数据
    val permissionLiveData = MutableLiveData<PKPermissionEntity>()

    /**
     * This class itself only ever sets NONE: after a cancelled random apply and after a successful
     * end. The other values are set through setPKStatus by other code.
     */
    enum class PKStatus {
        NONE, RANDOM_PK_WAITING, ONE_WAY_PK_WAITING, DESIGNATE_PK_WAITING, PK_INVITING, PK_CONNECTING, PK_CONNECTED
    }

    /**
     * A read-only view of the same statusLiveData object, for observers.
     */
    val pkStatus: LiveData<PKStatus> get() = statusLiveData

    /** The PK rules last answered, shown again unless a refresh is asked for. */
    private var pkRules: String? = null

    /**
     * postValue can be called from any thread. Observers get the value later on the main thread,
     * and of several quick posts only the last may arrive.
     */
    fun setPKStatus(status: PKStatus) = statusLiveData.postValue(status)

    /**
     * Each field pair goes to params unchanged, null values included. The answer and the error
     * both arrive on the main thread.
     */
    private fun request(path: String, vararg fields: Pair<String, Any?>, onAnswer: (BaseResponse<Any>) -> Unit, onError: (Throwable) -> Unit) {
        service.pk(path, params(*fields)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(onAnswer, onError)
    }

    /** Answers that carry no code of their own: success, else the backend's message. */
    private fun plain(success: (() -> Unit)?, fail: (String) -> Unit, onOk: () -> Unit = {}): (BaseResponse<Any>) -> Unit = {
        if (it.isSuccess) {
            // onOk runs before success, so a status posted by onOk is already queued when the
            // caller reacts.
            onOk()
            success?.invoke()
        } else fail(it.message ?: "")
    }

    /**
     * The response class gets the requested type and this model. A null message from it becomes an
     * empty string for fail.
     */
    fun applyRandomPK(studioKey: String?, type: String, success: () -> Unit, fail: (String) -> Unit) =
        request("pk/random/apply", "vid" to studioKey, "type" to type,
            onAnswer = ApplyRandomPKResponse(type, this, success) { fail(it ?: "") }, onError = ApplyRandomPKError(this) { fail(it ?: "") })

    /**
     * Only a successful answer resets the status to NONE; a failed one leaves it as it was.
     */
    fun cancelRandomPKApply(success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/random/cancel", onAnswer = plain(success, fail) { setPKStatus(PKStatus.NONE) }, onError = { fail(it.message ?: "") })

    fun rejectRandomPKInvite(success: () -> Unit, fail: (String) -> Unit) =
        request("pk/random/reject", onAnswer = plain(success, fail), onError = { fail(it.message ?: "") })

    fun acceptRandomPKInvite(success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/random/accept", onAnswer = AcceptRandomInviteResponse(success) { fail(it ?: "") }, onError = AcceptRandomInviteError { fail(it ?: "") })

    fun assignInvite(anchorId: String?, success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/assign/invite", "anchorId" to anchorId,
            onAnswer = AssignInviteResponse(this, success) { fail(it ?: "") }, onError = AssignInviteError { fail(it ?: "") })

    fun rejectDesignatePKInvite(success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/assign/reject", onAnswer = AssignRejectResponse(success) { fail(it ?: "") }, onError = AssignRejectError { fail(it ?: "") })

    fun acceptDesignatePKInvite(success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/assign/accept", onAnswer = AssignAcceptResponse(success) { fail(it ?: "") }, onError = AssignAcceptError { fail(it ?: "") })

    fun assignJoin(studioKey: String?, success: () -> Unit, fail: (String) -> Unit) =
        request("pk/assign/join", "vid" to studioKey,
            onAnswer = AssignJoinResponse(this, success) { fail(it ?: "") }, onError = AssignJoinError(this) { fail(it ?: "") })

    fun assignQuit(success: (() -> Unit)?, fail: (String) -> Unit) =
        request("pk/assign/quit", onAnswer = AssignQuitResponse(this, success) { fail(it ?: "") }, onError = AssignQuitError { fail(it ?: "") })

    /** Whether the anchor may PK now (the answer's data: enabled, and each kind allowed). */
    fun startPKMatch(
        uuid: String,
        onSuccess: ((Boolean) -> Unit)?,
        onError: ((String?) -> Unit)?,
        onOther: ((Boolean, Boolean, Boolean) -> Unit)?
    ) = request("pk/match/check", "uuid" to uuid, onAnswer = {
        val data = it.data as? Map<*, *>
        if (it.isSuccess && data != null) {
            // A kind counts as allowed only when its value is exactly true. A missing key, false
            // or any other value gives false.
            val permission = PKPermissionEntity(data["randomAllowed"] == true, data["oneWayAllowed"] == true, data["designateAllowed"] == true)
            permissionLiveData.postValue(permission)
            // Order matters: the permission is posted first, then enabled is reported, then the
            // three kinds in the order random, one-way, designate.
            onSuccess?.invoke(data["enabled"] == true)
            onOther?.invoke(permission.randomAllowed, permission.oneWayAllowed, permission.designateAllowed)
        } else onError?.invoke(it.message)
    }, onError = { onError?.invoke(it.message) })

    /**
     * Failed answers and errors are both ignored, so the status changes only when the backend
     * confirms the end.
     */
    fun endPK(studioKey: String) = request("pk/end", "vid" to studioKey, onAnswer = { if (it.isSuccess) setPKStatus(PKStatus.NONE) }, onError = {})

    /** The anchors a designate PK may invite, found by name; execute() waits for the backend's answer. */
    fun getDesignateAnchorList(name: String?) = DesignateAnchorSearch(name)

    inner class DesignateAnchorSearch(private val name: String?) {
        // Runs the call synchronously on the calling thread. Any exception, and a null body, both
        // give a BaseResponse built from three nulls.
        fun execute(): BaseResponse<PkDesignateAnchorListEntity> =
            runCatching { service.pkDesignateAnchors(params("name" to name)).execute().body() }.getOrNull()
                ?: BaseResponse(null, null, null)
    }

    fun loadPkRules(refresh: Boolean, success: (String) -> Unit, fail: (String) -> Unit) {
        val rules = pkRules
        // With refresh false and a cached text, success runs at once and no request is made. The
        // cache stays empty until a load succeeds, and refresh true always asks again.
        if (!refresh && rules != null) return success(rules)
        request("pk/rules", onAnswer = {
            val text = it.data as? String
            if (it.isSuccess && text != null) {
                // Only a successful answer whose data is a String replaces the cache; any failure
                // keeps the old text.
                pkRules = text
                success(text)
            } else fail(it.message ?: "")
        }, onError = { fail(it.message ?: "") })
    }

    /** Asks the last PK's opponent for a revenge match. */
    fun revenge(pkId: String?, success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) =
        request("pk/revenge/apply", "pkId" to pkId, onAnswer = plain(success, { fail?.invoke(it) }), onError = { fail?.invoke(it.message ?: "") })

    /**
     * Accepting and rejecting send no pkId, unlike revenge.
     */
    fun agreeRevenge(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) =
        request("pk/revenge/accept", onAnswer = plain(success, { fail?.invoke(it) }), onError = { fail?.invoke(it.message ?: "") })

    fun rejectRevenge(success: (() -> Unit)? = null, fail: ((String) -> Unit)? = null) =
        request("pk/revenge/reject", onAnswer = plain(success, { fail?.invoke(it) }), onError = { fail?.invoke(it.message ?: "") })
}
