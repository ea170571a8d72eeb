/*
 * Reads and saves the user's switches through one lazily created SettingService. Reading returns a
 * UserSettingEntity Observable; saving always sends the whole set in one form, so a caller
 * changing one switch must pass the current state of the others. This code sets no schedulers, so
 * subscribers pick the threads.
 */
package com.talteren.network.repository.setting

import com.talteren.network.bean.UserSettingEntity
import com.talteren.network.repository.enums.SwitchEnum
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface SettingService {
    @FormUrlEncoded
    @POST("user/setting/get")
    fun getUserSetting(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<UserSettingEntity>

    @FormUrlEncoded
    @POST("user/setting/update")
    fun updateUserSetting(@FieldMap params: @JvmSuppressWildcards Map<String, Any>): Observable<Any>
}

/** The user's settings on the backend: read them, or save the whole set at once. */
object SettingRepository : BaseRepository<SettingService>() {
    override fun getServiceClass() = SettingService::class.java

    fun getUserSetting(): Observable<UserSettingEntity> = getService()!!.getUserSetting(buildParams())

    /**
     * Each SwitchEnum goes out as its value, so liveStealth CLOSE sends liveStealth=2.
     * UserSettingEntity has no fields for followNotice, allNotice or tessaYou, so their current
     * state is not in what getUserSetting returns.
     */
    fun updateUserSetting(
        live: SwitchEnum, followNotice: SwitchEnum, allNotice: SwitchEnum, noDisturbMode: SwitchEnum,
        tessaYou: SwitchEnum, liveStealth: SwitchEnum, listStealth: SwitchEnum,
        richManPendantStealth: SwitchEnum, vipUiSelect: Int
    ): Observable<Any> = getService()!!.updateUserSetting(buildParams().apply {
        put("live", live.value)
        put("followNotice", followNotice.value)
        put("allNotice", allNotice.value)
        put("noDisturbMode", noDisturbMode.value)
        put("tessaYou", tessaYou.value)
        put("liveStealth", liveStealth.value)
        put("listStealth", listStealth.value)
        put("richManPendantStealth", richManPendantStealth.value)
        // vipUiSelect is a plain Int and is passed through unchanged, not mapped from a
        // SwitchEnum.
        put("vipUiSelect", vipUiSelect)
    })
}
