/*
 * Loads the personal list on request: handleIntent routes PersonalListIntent to getPersonalList,
 * which runs fetchPersonalList through the base request helper and emits PersonalListLoaded with
 * the result.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

class AppGeneralViewModel : BaseViewModel() {

    private fun getPersonalList() = request(
        ::fetchPersonalList,
        blockSuccess = { it: PersonalListBean ->
            emitState(AppGeneralState.PersonalListLoaded(it))
        }
    )

    override fun handleIntent(intent: MVIIntent) {
        when (intent) {
            is AppGeneralIntent.PersonalListIntent -> getPersonalList()
        }
    }
}
