/*
 * Pairs the intent that loads the first-recharge offer with the state that carries the backend's
 * answer as untyped JSON.
 */
package com.obtavo.domainlayer_public_related.model

import com.google.gson.JsonObject
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class RechargeIntent : MVIIntent {
    object LoadRechargeFirst : RechargeIntent()
}

sealed class RechargeState : ApiState() {
    /** The first-recharge offer as the backend gives it. */
    class RechargeLoaded(val info: JsonObject) : RechargeState()
}
