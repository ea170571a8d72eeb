/*
 * Results the program view model emits: the loaded programme list, or the numeric id returned
 * after adding a programme.
 */
package com.talteren.bridge.liveprogrambill.model

import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.datalayer_public_related.net.jetpack.ApiState

sealed class ProgramState : ApiState() {
    data class StateGetProgram(val programmes: ArrayList<LiveProgramBean>) : ProgramState()
    data class StateSetProgram(val programmeId: Int) : ProgramState()
}
