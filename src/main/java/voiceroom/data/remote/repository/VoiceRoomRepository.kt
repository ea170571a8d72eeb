/*
 * Builds the form parameters for each voice-room call and hands them to the VoiceRoomService that
 * BaseRepository provides for the class named in getServiceClass(); each function suspends until
 * its call returns and passes the untyped result back.
 */
package voiceroom.data.remote.repository

import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams

object VoiceRoomRepository : BaseRepository<VoiceRoomService>() {
    override fun getServiceClass() = VoiceRoomService::class.java

    suspend fun getCloudAndVoiceRoomList(refresh: Boolean): Any =
        getService()!!.getCloudAndVoiceRoomList(buildParams().apply { put("refresh", refresh) })

    suspend fun getVoiceRoomPrepare(): Any = getService()!!.getVoiceRoomPrepare(buildParams())

    suspend fun startVoiceRoom(vid: String, title: String, category: String, teleHouseCheck: Int): Any =
        getService()!!.startVoiceRoom(buildParams().apply {
            put("vid", vid)
            put("title", title)
            put("category", category)
            put("teleHouseCheck", teleHouseCheck)
        })
}
