/*
 * Retrofit endpoints for the programme list; each posts a form built from the map that
 * ProgramRepository fills after buildParams.
 */
package com.talteren.bridge.liveprogrambill.repository

import com.talteren.network.bean.studio.LiveProgramBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The backend's programme-list calls. */
interface ProgramService {
    @FormUrlEncoded
    @POST("programme/list")
    suspend fun fetchProgrammes(@FieldMap params: HashMap<String, Any>): ArrayList<LiveProgramBean>

    /** Answers the added row, with its new programmesId. */
    @FormUrlEncoded
    @POST("programme/add")
    suspend fun addProgramme(@FieldMap params: HashMap<String, Any>): LiveProgramBean

    /**
     * ProgramRepository passes this untyped answer back unchanged as the result of a delete.
     */
    @FormUrlEncoded
    @POST("programme/delete")
    suspend fun deleteProgramme(@FieldMap params: HashMap<String, Any>): Any

    /**
     * Receives the show flag that ProgramRepository.showProgram sets.
     */
    @FormUrlEncoded
    @POST("programme/show")
    suspend fun showProgram(@FieldMap params: HashMap<String, Any>): Any
}
