/*
 * Both cases wrap the same message entity, possibly null; which case is posted, not the entity,
 * tells an invitation from a refusal.
 */
package com.qz.voiceroomsdk.msg

import com.lorvedor.sdk.im.bean.PrivateLetterInviteStatusMessageEntity
import com.obtavo.datalayer_public_related.net.jetpack.ApiState

/** A private-letter seat invitation, or its refusal (InviteWheatStatusManager). */
sealed class ReadyEvent : ApiState() {
    data class Invitation(val data: PrivateLetterInviteStatusMessageEntity?) : ReadyEvent()
    data class Rejection(val data: PrivateLetterInviteStatusMessageEntity?) : ReadyEvent()
}
