/*
 * View model that answers the load intent by running chatApartmentRequest through requestWithFlow
 * and publishing each success as a new ChatApartmentState.
 */
package com.lorvedor.module.livestudio.chat

import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import kotlinx.coroutines.Job

class ChatApartmentViewModel : BaseViewModel() {
    private fun loadChatApartment(): Job {
        // On success the state value is replaced with a newly built state, not a copy of the
        // previous one.
        return requestWithFlow(
            { chatApartmentRequest() },
            onSuccess = {
                mutableState.value = ChatApartmentState(chatApartment = it)
            }
        )
    }

    override fun handleIntent(intent: MVIIntent) {
        // Base handling runs first, for every intent.
        super.handleIntent(intent)
        when (intent) {
            is ChatApartmentIntent.LoadChatApartmentIntent -> loadChatApartment()
        }
    }
}
