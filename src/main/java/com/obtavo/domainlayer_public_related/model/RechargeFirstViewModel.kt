/*
 * Fetches first-recharge information when LoadRechargeFirst arrives, stores it in
 * UserPropertyCache and then publishes RechargeLoaded on stateFlow.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import data.user.property.cache.UserPropertyCache

class RechargeFirstViewModel : BaseViewModel() {
    private fun loadRechargeFirst() {
        // The cache is written before the state is set, so an observer reacting to RechargeLoaded
        // already finds the same data in UserPropertyCache.
        request(
            block = ::rechargeFirstBlock,
            blockSuccess = {
                UserPropertyCache.saveRechargeInfo(it)
                stateFlow.value = RechargeState.RechargeLoaded(it)
            }
        )
    }

    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is RechargeIntent.LoadRechargeFirst -> loadRechargeFirst()
        }
    }
}
