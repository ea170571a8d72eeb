/*
 * Defines the sealed set of intents that the cloud-listen screens send to the controller view
 * model, each carrying the arguments of its call. Most are data classes and compare by value. The
 * three open classes allow the subclasses at the end, which give other names to the same intents,
 * so a handler checking `is StartUpWheatIntent` also matches StartSpeakRequest.
 * GetStsUpBizCoreIntent is a singleton that carries no arguments.
 */
package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.brivatix.common.util.IntParser
import com.talteren.network.bean.cloud.AskForJoinCloudRoomEntity

/** What the cloud-listen room's screens ask of CloudListenControllerViewModel; each is one backend call. */
sealed class CloudListenEvents : MVIIntent {
    data class GetSdkConfigInfoIntent(val roomId: String?) : CloudListenEvents()
    data class EnterCloudRoomIntent(val roomId: String?) : CloudListenEvents()
    data class GetCloudRoomInfoIntent(val roomId: String?, val source: Int) : CloudListenEvents()
    data class GetBusinessCloudRoomInfoIntent(val roomId: String?) : CloudListenEvents()
    data class GetCloudRoomInviteListIntent(val roomId: String?, val loadMore: Boolean, val type: Int) : CloudListenEvents()
    data class AcceptJoinCloudRoomIntent(val roomId: String?, val entity: AskForJoinCloudRoomEntity) : CloudListenEvents()
    data class RejectJoinCloudRoomIntent(val roomId: String?, val entity: AskForJoinCloudRoomEntity) : CloudListenEvents()
    /**
     * The position is the seat being left, in the same 1-based numbering that StartUpWheatIntent
     * uses.
     */
    data class LeaveWheatIntent(val roomId: String?, val position: Int) : CloudListenEvents()
    data class HostControlWheatIntent(val roomId: String?, val action: Boolean) : CloudListenEvents()
    data class MuteSoundIntent(val roomId: String?, val position: Int, val mute: Boolean) : CloudListenEvents()
    data class UpdateAllUserMuteStateIntent(val roomId: String?, val mute: Boolean) : CloudListenEvents()
    data class GenerateSignIntent(val roomId: String?, val action: Int) : CloudListenEvents()
    data class EnterRoomSuccessIntent(val roomId: String?) : CloudListenEvents()
    data class EnterRoomFailIntent(val roomId: String?) : CloudListenEvents()
    data class GetCloudRoomManagerListIntent(val roomId: String?) : CloudListenEvents()
    data class DissolutionLiveboardCastRoomIntent(val roomId: String?) : CloudListenEvents()
    data class ChangeMicModeIntent(val enabled: Boolean, val roomId: String?) : CloudListenEvents()
    data class ChangeSeatIntent(val roomId: String?, val position: Int) : CloudListenEvents()
    data class StarCloudIntent(val roomId: String?) : CloudListenEvents()
    /**
     * Open rather than data, so equality is by identity; the fragments pass their list index plus
     * one as the position.
     */
    open class StartUpWheatIntent(val roomId: String?, val position: Int) : CloudListenEvents()
    /**
     * enable defaults to false; SeatApplyCancelRequest passes its own value.
     */
    open class CancelJoinCloudRoomIntent(val roomId: String?, val enable: Boolean = false) : CloudListenEvents()
    open class GetSoundLightCircleIntent(val selectedId: String?) : CloudListenEvents()
    data class GetChooseSoundLightCircleIntent(val id: String?) : CloudListenEvents()
    data class GetBuySoundLightCircleIntent(val id: String?) : CloudListenEvents()
    data class GetUserInfoIntent(val name: String?) : CloudListenEvents()
    data class FollowUserIntent(val name: String?) : CloudListenEvents()
    data class UnfollowUserIntent(val name: String?) : CloudListenEvents()
    data class AddVoiceRoomManagerIntent(val roomId: String?, val userId: String?) : CloudListenEvents()
    /**
     * Unlike AddVoiceRoomManagerIntent, the user id here is non-null.
     */
    data class RemoveVoiceRoomManagerIntent(val roomId: String?, val userId: String) : CloudListenEvents()
    object GetStsUpBizCoreIntent : CloudListenEvents()
    data class PullStreamIntent(val roomId: String?) : CloudListenEvents()
    data class InviteUpHostWheatIntent(val roomId: String?, val userId: String?) : CloudListenEvents()
    data class UpdateInviteStatusIntent(val roomId: String?, val inviteId: String?, val status: Int) : CloudListenEvents()
    /**
     * The seat menu's kick action sends enable false for the seat's user.
     */
    data class SeatControlRequest(val userId: String?, val enable: Boolean, val roomId: String?) : CloudListenEvents()
    data class JoinApplyEvent(val entity: AskForJoinCloudRoomEntity) : CloudListenEvents()
    data class JoinInviteEvent(val entity: AskForJoinCloudRoomEntity) : CloudListenEvents()
    data class SendMessageAction(val roomId: String?, val message: String) : CloudListenEvents()

    /** The screens' other names: applying to speak is taking a seat, cancelling the seat application is
     * cancelling the join, decorating the mic opens the sound-light rings. */
    class StartSpeakRequest(roomId: String?, position: String) : StartUpWheatIntent(roomId, IntParser.parseInt(position))
    /**
     * Only forwards its arguments; it adds nothing of its own.
     */
    class SeatApplyCancelRequest(roomId: String?, enable: Boolean) : CancelJoinCloudRoomIntent(roomId, enable)
    /**
     * logoUrl and name stay on the subclass, and the base always gets a null selectedId, so a
     * handler reading it sees no selection.
     */
    class DecorateMicRequest(val logoUrl: String?, val name: String?) : GetSoundLightCircleIntent(null)
}
