/*
 * Opens or closes a live's multi-people link-mic by posting the vid to a relative path; a null vid
 * is left out of the form.
 */
package com.lorvedor.evlivemodule.http.api

import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.params
import com.lorvedor.evlivemodule.http.api.EvLiveService.Companion.service

/** Opens and closes a live's multi-people link-mic. */
object LinkMicApi {
    suspend fun openMultiPeopleLinkMic(vid: String?) = service.linkMic("linkmic/multi/open", params("vid" to vid))

    suspend fun closeMultiPeopleLinkMic(vid: String?) = service.linkMic("linkmic/multi/close", params("vid" to vid))
}
