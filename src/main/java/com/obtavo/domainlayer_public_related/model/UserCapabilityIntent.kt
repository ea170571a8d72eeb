/*
 * Pairs the intent that asks for a user's noble track, keyed by that user's id, with the state
 * that carries the backend's answer as untyped JSON.
 */
package com.obtavo.domainlayer_public_related.model

import com.google.gson.JsonObject
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class UserCapabilityIntent : MVIIntent {
    class NobleTrackIntent(val userId: String) : UserCapabilityIntent()
}

sealed class NobleState : ApiState() {
    /** The user's noble track as the backend gives it. */
    class NobleTrackLoaded(val track: JsonObject) : NobleState()
}
