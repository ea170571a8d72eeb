/*
 * Loads a user's noble track: handleIntent passes every intent to the base class first, then turns
 * NobleTrackIntent into a request published as NobleTrackLoaded, while other intents get only the
 * base handling.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

class UserCapabilityViewModel : BaseViewModel() {
    private fun loadNobleTrack(userId: String) {
        request(
            block = { nobleTrackBlock(userId) },
            blockSuccess = { stateFlow.value = NobleState.NobleTrackLoaded(it) },
            isResourceCount = true
        )
    }

    override fun handleIntent(intent: MVIIntent) {
        super.handleIntent(intent)
        when (intent) {
            is UserCapabilityIntent.NobleTrackIntent -> loadNobleTrack(intent.userId)
            else -> {}
        }
    }
}
