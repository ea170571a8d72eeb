/*
 * Turns program intents into repository calls and publishes their results as states. handleIntent
 * passes each intent to the base class first, then routes it by type to a requestWithFlow call
 * whose success callback emits a state through updateState.
 */
package com.talteren.bridge.liveprogrambill.model

import com.talteren.bridge.liveprogrambill.repository.ProgramRepository
import com.talteren.network.bean.studio.LiveProgramBean
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

class ProgramViewModel : BaseViewModel() {

    override fun handleIntent(intent: MVIIntent) {
        super.handleIntent(intent)
        @Suppress("IMPLICIT_CAST_TO_ANY") when (intent) {
            is ProgramIntent.IntentGetProgram -> getProgrammes(intent)
            is ProgramIntent.IntentSetProgram -> setProgrammes(intent)
            is ProgramIntent.IntentShowProgram -> showProgram(intent)
        }
    }

    /**
     * Wraps the fetched list unchanged in StateGetProgram; no failure handler is passed here.
     */
    private fun getProgrammes(intent: ProgramIntent.IntentGetProgram) = requestWithFlow(
        netRequest = { ProgramRepository.fetchProgrammes(intent.userId, intent.isAnchor) },
        success = { result: ArrayList<LiveProgramBean> ->
            ProgramState.StateGetProgram(result).emit()
        }
    )

    private fun setProgrammes(intent: ProgramIntent.IntentSetProgram) = requestWithFlow(
        netRequest = { ProgramRepository.updateProgramme(intent.program, intent.iconId, intent.isAdd) },
        success = { result: Any? ->
            // Only an added programme reports its new id back
            if (intent.isAdd && result is Number) {
                // For example, a result of 42L becomes StateSetProgram(42), while an update or a
                // non-numeric result emits nothing.
                ProgramState.StateSetProgram(result.toInt()).emit()
            }
        }
    )

    /**
     * The success callback is empty, so a completed show request emits no state.
     */
    private fun showProgram(intent: ProgramIntent.IntentShowProgram) = requestWithFlow(
        netRequest = { ProgramRepository.showProgram(intent.show) },
        success = { }
    )

    private fun ApiState.emit() = updateState(this)

}
