package com.talteren.bridge.liveprogrambill.repository

import com.talteren.network.bean.studio.LiveProgramBean
import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams

/** The anchor's programme list on the backend. */
object ProgramRepository : BaseRepository<ProgramService>() {
    override fun getServiceClass() = ProgramService::class.java

    /** An anchor gets its own list (every row, audited or not); a viewer the list of userId. */
    suspend fun fetchProgrammes(userId: String, isAnchor: Boolean): ArrayList<LiveProgramBean> {
        val params = buildParams()
        params["userId"] = userId
        params["isAnchor"] = isAnchor
        return getService()!!.fetchProgrammes(params)
    }

    /**
     * Adds a row named program with iconId and answers its new id, or deletes the row whose
     * programmesId is program.
     */
    suspend fun updateProgramme(program: Any, iconId: Int, isAdd: Boolean): Any? {
        val params = buildParams()
        return if (isAdd) {
            params["title"] = program
            params["iconId"] = iconId
            getService()!!.addProgramme(params).programmesId
        } else {
            params["programmesId"] = program
            getService()!!.deleteProgramme(params)
        }
    }

    suspend fun showProgram(show: Boolean): Any? {
        val params = buildParams()
        params["show"] = show
        return getService()!!.showProgram(params)
    }
}
