/*
 * Requests the program view model handles: load a user's programmes, add or update one programme,
 * or switch programme display on or off.
 */
package com.talteren.bridge.liveprogrambill.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class ProgramIntent : MVIIntent {
    data class IntentGetProgram(val userId: String, val isAnchor: Boolean) : ProgramIntent()

    data class IntentSetProgram(val program: Any, val iconId: Int = 0, val isAdd: Boolean) :
        ProgramIntent()

    data class IntentShowProgram(val show: Boolean) : ProgramIntent()
}
