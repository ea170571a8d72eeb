/*
 * Lists the MVI intents for the chat apartment; loading is the only one.
 */
package com.lorvedor.module.livestudio.chat

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent

sealed class ChatApartmentIntent : MVIIntent {
    object LoadChatApartmentIntent : ChatApartmentIntent()
}
