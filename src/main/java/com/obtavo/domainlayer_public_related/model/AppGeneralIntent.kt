/*
 * Pairs the intent that asks for the user's personal list with the state posted once it loads,
 * which carries the backend's PersonalListBean.
 */
package com.obtavo.domainlayer_public_related.model

import com.obtavo.datalayer_public_related.bean.PersonalListBean
import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class AppGeneralIntent : MVIIntent {
    object PersonalListIntent : AppGeneralIntent()
}

sealed class AppGeneralState : ApiState() {
    class PersonalListLoaded(val bean: PersonalListBean) : AppGeneralState()
}
