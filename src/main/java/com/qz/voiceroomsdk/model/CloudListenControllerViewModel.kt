/*
 * Routes CloudListenEvents intents for the voice room screens to backend calls and reports the
 * outcomes as CloudListenUiEvent states through postState. handleIntent lets the base class see
 * each intent first, then picks one helper by the intent's type. Each helper hands a load function
 * to request (requestWithState in one case) together with success and failure lambdas. Those
 * lambdas build an event from the response, from fields of the intent, or from both. The class
 * keeps no fields of its own, and uploadAudioFile stands apart: it skips the intent path and
 * reports an audio upload through plain callbacks.
 */
package com.qz.voiceroomsdk.model

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.user.LoginUserHolder
import com.brivatix.common.util.LogUtils2
import com.magic.furo.uploader.FileUploadCallback
import com.magic.furo.uploader.UploadClient
import com.magic.furo.uploader.UploadListener
import com.magic.furo.uploader.net.enums.MediaModule
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.obtavo.datalayer_public_related.net.jetpack.MVIIntent
import com.obtavo.datalayer_public_related.net.jetpack.requestWithState
import kotlinx.coroutines.Job
import java.io.File

class CloudListenControllerViewModel : BaseViewModel() {
    /**
     * super.handleIntent runs before the dispatch, so whatever the base class does with an intent
     * happens before any request for it starts.
     */
    override fun handleIntent(intent: MVIIntent) {
        super.handleIntent(intent)
        // The when is used as a statement, so it need not be exhaustive; an intent type with no
        // branch here gets only the base class's handling.
        when (intent) {
            is CloudListenEvents.GetSdkConfigInfoIntent -> {
                getSdkConfigInfo(intent)
            }

            is CloudListenEvents.EnterCloudRoomIntent -> {
                enterCloudRoom(intent)
            }

            is CloudListenEvents.GetCloudRoomInfoIntent -> {
                getCloudRoomInfo(intent)
            }

            is CloudListenEvents.GetBusinessCloudRoomInfoIntent -> {
                getBusinessCloudRoomInfo(intent)
            }

            is CloudListenEvents.GetCloudRoomInviteListIntent -> {
                getCloudRoomInviteList(intent)
            }

            is CloudListenEvents.AcceptJoinCloudRoomIntent -> {
                acceptJoinCloudRoom(intent)
            }

            is CloudListenEvents.RejectJoinCloudRoomIntent -> {
                rejectJoinCloudRoom(intent)
            }

            is CloudListenEvents.LeaveWheatIntent -> {
                leaveWheat(intent)
            }

            is CloudListenEvents.HostControlWheatIntent -> {
                hostControlWheat(intent)
            }

            is CloudListenEvents.MuteSoundIntent -> {
                muteSound(intent)
            }

            is CloudListenEvents.UpdateAllUserMuteStateIntent -> {
                updateAllUserMuteState(intent)
            }

            is CloudListenEvents.GenerateSignIntent -> {
                generateSign(intent)
            }

            is CloudListenEvents.EnterRoomSuccessIntent -> {
                enterRoomSuccess(intent)
            }

            is CloudListenEvents.EnterRoomFailIntent -> {
                enterRoomFail(intent)
            }

            is CloudListenEvents.GetCloudRoomManagerListIntent -> {
                getCloudRoomManagerList(intent)
            }

            is CloudListenEvents.ChangeMicModeIntent -> {
                changeMicMode(intent)
            }

            is CloudListenEvents.ChangeSeatIntent -> {
                changeSeat(intent)
            }

            is CloudListenEvents.StarCloudIntent -> {
                starCloud(intent)
            }

            is CloudListenEvents.StartUpWheatIntent -> {
                startUpWheat(intent)
            }

            is CloudListenEvents.CancelJoinCloudRoomIntent -> {
                cancelJoinCloudRoom(intent)
            }

            is CloudListenEvents.GetSoundLightCircleIntent -> {
                getSoudLightCicle(intent)
            }

            is CloudListenEvents.GetChooseSoundLightCircleIntent -> {
                getChooseSoudLightCicle(intent)
            }

            is CloudListenEvents.GetBuySoundLightCircleIntent -> {
                getBuySoudLightCicle(intent)
            }

            is CloudListenEvents.GetUserInfoIntent -> {
                getUserInfo(intent)
            }

            is CloudListenEvents.FollowUserIntent -> {
                followUser(intent)
            }

            is CloudListenEvents.UnfollowUserIntent -> {
                unfollowUser(intent)
            }

            is CloudListenEvents.AddVoiceRoomManagerIntent -> {
                addVoiceRoomManager(intent)
            }

            is CloudListenEvents.RemoveVoiceRoomManagerIntent -> {
                removeVoiceRoomManager(intent)
            }

            is CloudListenEvents.GetStsUpBizCoreIntent -> {
                getStsUpBizCore(intent)
            }

            is CloudListenEvents.PullStreamIntent -> {
                pullStream(intent)
            }

            is CloudListenEvents.InviteUpHostWheatIntent -> {
                inviteUpHostWheat(intent)
            }

            is CloudListenEvents.UpdateInviteStatusIntent -> {
                updateInviteStatus(intent)
            }
            is CloudListenEvents.DissolutionLiveboardCastRoomIntent ->{
                dissolutionLiveboardCastRoom(intent)
            }
            // The screens' own requests: no event on either outcome.
            is CloudListenEvents.SeatControlRequest -> request({ loadSeatControl(intent) }, {}, {})
            is CloudListenEvents.JoinApplyEvent -> request({ loadJoinApply(intent) }, {}, {})
            is CloudListenEvents.JoinInviteEvent -> request({ loadJoinInvite(intent) }, {}, {})
            is CloudListenEvents.SendMessageAction -> request({ loadSendMessage(intent) }, {}, {})
        }
    }

    /**
     * Hands the loaded config to observers as SdkConfigInfoLoaded; a failure posts nothing, so a
     * screen waiting on the config gets no signal.
     */
    private fun getSdkConfigInfo(intent: CloudListenEvents.GetSdkConfigInfoIntent) = request(
        block = { loadSdkConfigInfo(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.SdkConfigInfoLoaded(it))
        },
        onFailure = { },
    )

    /**
     * Unlike most helpers it declares Job as its return type, which is what request hands back, so
     * a caller holding the Job can follow the call.
     */
    private fun enterCloudRoom(intent: CloudListenEvents.EnterCloudRoomIntent): Job {
        return request(
            block = { loadEnterCloudRoom(intent) },
            onSuccess = { postState(CloudListenUiEvent.CloudRoomEntered(it)) },
            onFailure = { },
        )
    }

    /**
     * The intent's source travels with the result, so one loaded-info event can serve several
     * callers that asked for it in different situations.
     */
    private fun getCloudRoomInfo(intent: CloudListenEvents.GetCloudRoomInfoIntent): Job {
        return request(
            block = { loadCloudRoomInfo(intent) },
            onSuccess = { postState(CloudListenUiEvent.CloudRoomInfoLoaded(it, intent.source)) },
            onFailure = { },
        )
    }

    private fun getBusinessCloudRoomInfo(intent: CloudListenEvents.GetBusinessCloudRoomInfoIntent): Job {
        return request(
            block = { loadBusinessCloudRoomInfo(intent) },
            onSuccess = { postState(CloudListenUiEvent.BusinessCloudRoomInfoLoaded(it)) },
            onFailure = { },
        )
    }

    /**
     * loadMore and type are copied from the intent into the event beside the result, so the
     * observer knows which list and which page the data belongs to. Failure posts
     * CloudRoomInviteListFailed, which carries none of them.
     */
    private fun getCloudRoomInviteList(intent: CloudListenEvents.GetCloudRoomInviteListIntent): Job {
        return request(
            block = { loadCloudRoomInviteList(intent) },
            onSuccess = {
                postState(
                    CloudListenUiEvent.CloudRoomInviteListLoaded(
                        it,
                        intent.loadMore,
                        intent.type,
                    )
                )
            },
            onFailure = { postState(CloudListenUiEvent.CloudRoomInviteListFailed) },
        )
    }

    /**
     * Both outcomes take the name from intent.entity.user.name rather than from the response, so a
     * failure event still names the user whose request was being accepted.
     */
    private fun acceptJoinCloudRoom(intent: CloudListenEvents.AcceptJoinCloudRoomIntent) =
        request(
            block = { loadAcceptJoinCloudRoom(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.JoinCloudRoomAccepted(intent.entity.user.name))
            },
            onFailure = {
                postState(CloudListenUiEvent.JoinCloudRoomAcceptFailed(intent.entity.user.name))
            },
        )

    /**
     * Unlike acceptJoinCloudRoom, only success posts an event; a failed rejection is silent.
     */
    private fun rejectJoinCloudRoom(intent: CloudListenEvents.RejectJoinCloudRoomIntent) =
        request(
            block = { loadRejectJoinCloudRoom(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.JoinCloudRoomRejected(intent.entity.user.name))
            },
            onFailure = { },
        )

    /**
     * The posted position comes from the intent, not from the server's reply, so observers see the
     * seat the caller asked to leave.
     */
    private fun leaveWheat(intent: CloudListenEvents.LeaveWheatIntent) = request(
        block = { loadLeaveWheat(intent) },
        onSuccess = { postState(CloudListenUiEvent.WheatLeft(intent.position)) },
        onFailure = { },
    )

    private fun hostControlWheat(intent: CloudListenEvents.HostControlWheatIntent) = request(
        block = { loadHostControlWheat(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.HostWheatControlled(intent.action))
        },
        onFailure = { },
    )

    /**
     * The event repeats the intent's position and mute flag, so the observer applies exactly the
     * change that was requested once the server accepts it.
     */
    private fun muteSound(intent: CloudListenEvents.MuteSoundIntent) = request(
        block = { loadMuteSound(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.SoundMuted(intent.position, intent.mute))
        },
        onFailure = { },
    )

    /**
     * This is the only helper that uses requestWithState instead of request; the event carries the
     * requested mute value taken from the intent.
     */
    fun updateAllUserMuteState(intent: CloudListenEvents.UpdateAllUserMuteStateIntent) =
        requestWithState(
            block = { loadUpdateAllUserMuteState(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.AllUserMuteUpdated(intent.mute))
            },
            onFailure = { },
        )

    /**
     * The generated sign is paired with intent.action so the observer can tell which action asked
     * for it. Failure posts SignFailed, which has no action, so the observer cannot tell which
     * request failed.
     */
    fun generateSign(intent: CloudListenEvents.GenerateSignIntent) = request(
        block = { loadGenerateSign(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.SignGenerated(it, intent.action))
        },
        onFailure = {
            postState(CloudListenUiEvent.SignFailed)

        },
    )

    /**
     * The room id in the success event comes from the intent. A failed report posts
     * EnterRoomFailed, and the log call runs only after the success event is posted.
     */
    fun enterRoomSuccess(intent: CloudListenEvents.EnterRoomSuccessIntent) = request(
        block = { loadEnterRoomSuccess(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.EnterRoomSucceeded(intent.roomId))
            LogUtils2.log("BaseVoiceRoomFragement", "555555555")
        },
        onFailure = { postState(CloudListenUiEvent.EnterRoomFailed) },
    )

    /**
     * Both lambdas are empty, so the caller learns nothing about whether this report reached the
     * server.
     */
    fun enterRoomFail(intent: CloudListenEvents.EnterRoomFailIntent) = request(
        block = { loadEnterRoomFail(intent) },
        onSuccess = { },
        onFailure = { },
    )

    /**
     * Failure posts the same event as success, with an empty list. Observers therefore cannot tell
     * a failed load from a room that has no managers.
     */
    private fun getCloudRoomManagerList(intent: CloudListenEvents.GetCloudRoomManagerListIntent) =
        request(
            block = { loadCloudRoomManagerList(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.CloudRoomManagerListLoaded(it))
            },
            onFailure = {
                postState(CloudListenUiEvent.CloudRoomManagerListLoaded(arrayListOf()))
            },
        )

    /**
     * No event on either outcome; the request is sent and its result is dropped.
     */
    fun dissolutionLiveboardCastRoom(intent: CloudListenEvents.DissolutionLiveboardCastRoomIntent) = request(
        block = { loadDissolutionLiveboardCastRoom(intent) },
        onSuccess = { },
        onFailure = { },
    )

    /**
     * Failure posts the opposite of the requested value. For example, enabled = true that fails
     * posts MicModeChanged(false), so observers fall back to the mode that was in place before.
     */
    private fun changeMicMode(intent: CloudListenEvents.ChangeMicModeIntent) = request(
        block = { loadChangeMicMode(intent) },
        onSuccess = { postState(CloudListenUiEvent.MicModeChanged(intent.enabled)) },
        onFailure = { postState(CloudListenUiEvent.MicModeChanged(!intent.enabled)) },
    )

    /**
     * Silent on both outcomes, like changeSeat's neighbours with empty lambdas; any seat change
     * must be seen through other events.
     */
    private fun changeSeat(intent: CloudListenEvents.ChangeSeatIntent) = request(
        block = { loadChangeSeat(intent) },
        onSuccess = { },
        onFailure = { },
    )

    /**
     * The response itself is wrapped in CloudStarred; a failure posts nothing.
     */
    fun starCloud(intent: CloudListenEvents.StarCloudIntent) = request(
        block = { loadStarCloud(intent) },
        onSuccess = { postState(CloudListenUiEvent.CloudStarred(it)) },
        onFailure = { },
    )

    /**
     * Combines two response fields, takeSeatReview and id, with the position the caller asked for.
     * For example, asking for position 3 posts WheatStartedUp(takeSeatReview, 3, id). Failure
     * posts WheatStartFailed without the position.
     */
    fun startUpWheat(intent: CloudListenEvents.StartUpWheatIntent) = request(
        block = { loadStartUpWheat(intent) },
        onSuccess = {
            postState(
                CloudListenUiEvent.WheatStartedUp(
                    it.takeSeatReview,
                    intent.position,
                    it.id
                )
            )
        },
        onFailure = {
            postState(CloudListenUiEvent.WheatStartFailed)
        },
    )

    /**
     * Only success is reported, through an event that carries no data.
     */
    private fun cancelJoinCloudRoom(intent: CloudListenEvents.CancelJoinCloudRoomIntent) =
        request(
            block = { loadCancelJoinCloudRoom(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.JoinCloudRoomCancelled)
            },
            onFailure = { },
        )

    /**
     * The load call ignores the intent entirely; selectedId is used only in the event. A null
     * selectedId becomes an empty string through orEmpty, so the event always gets a non-null id.
     */
    fun getSoudLightCicle(intent: CloudListenEvents.GetSoundLightCircleIntent) =
        request(
            block = { loadSoundLightCircle() },
            onSuccess = {
                postState(CloudListenUiEvent.SoundLightCircleLoaded(intent.selectedId.orEmpty(), it))
            },
            onFailure = { },
        )

    /**
     * Posts the loaded list as is; failure posts nothing.
     */
    fun getChooseSoudLightCicle(intent: CloudListenEvents.GetChooseSoundLightCircleIntent) =
        request(
            block = { loadChooseSoundLightCircle(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.SoundLightListLoaded(it))
            },
            onFailure = { },
        )

    /**
     * Both lambdas are empty, so a purchase made through this call reports nothing back to the
     * screen.
     */
    fun getBuySoudLightCicle(intent: CloudListenEvents.GetBuySoundLightCircleIntent) =
        request(
            block = { loadBuySoundLightCircle(intent) },
            onSuccess = { },
            onFailure = { },
        )

    /**
     * Posts the loaded user info; failure posts nothing.
     */
    private fun getUserInfo(intent: CloudListenEvents.GetUserInfoIntent) = request(
        block = { loadUserInfo(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.UserInfoLoaded(it))
        },
        onFailure = { },
    )

    /**
     * The event wraps the follow response rather than an id from the intent.
     */
    private fun followUser(intent: CloudListenEvents.FollowUserIntent) = request(
        block = { loadFollowUser(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.UserFollowed(it))
        },
        onFailure = { },
    )

    /**
     * Mirrors followUser, with the unfollow response wrapped in UserUnfollowed.
     */
    private fun unfollowUser(intent: CloudListenEvents.UnfollowUserIntent) = request(
        block = { loadUnfollowUser(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.UserUnfollowed(it))
        },
        onFailure = { },
    )

    /**
     * Success posts an event with no data, so observers must reload the list or use their own
     * state to learn which manager was added.
     */
    private fun addVoiceRoomManager(intent: CloudListenEvents.AddVoiceRoomManagerIntent) = request(
        block = { loadAddVoiceRoomManager(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.VoiceRoomManagerAdded)
        },
        onFailure = { },
    )

    /**
     * Unlike addVoiceRoomManager, the success event carries intent.userId, so observers can drop
     * that user from a list they already hold.
     */
    private fun removeVoiceRoomManager(intent: CloudListenEvents.RemoveVoiceRoomManagerIntent) =
        request(
            block = { loadRemoveVoiceRoomManager(intent) },
            onSuccess = {
                postState(CloudListenUiEvent.VoiceRoomManagerRemoved(intent.userId))
            },
            onFailure = { },
        )

    /**
     * Success posts an event with no data; the response is dropped.
     */
    private fun getStsUpBizCore(intent: CloudListenEvents.GetStsUpBizCoreIntent) = request(
        block = { loadStsUpBizCore(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.StsUpBizCoreDone)
        },
        onFailure = { },
    )

    /**
     * Only the streamUrl field of the response reaches observers.
     */
    private fun pullStream(intent: CloudListenEvents.PullStreamIntent) = request(
        block = { loadPullStream(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.StreamPulled(it.streamUrl))
        },
        onFailure = { },
    )

    /**
     * Posts the invite response; a failed invite is silent.
     */
    private fun inviteUpHostWheat(intent: CloudListenEvents.InviteUpHostWheatIntent) = request(
        block = { loadInviteUpHostWheat(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.InviteUpHostWheatSent(it))
        },
        onFailure = { },
    )

    /**
     * Posts the update response as is; failure posts nothing.
     */
    private fun updateInviteStatus(intent: CloudListenEvents.UpdateInviteStatusIntent) = request(
        block = { loadUpdateInviteStatus(intent) },
        onSuccess = {
            postState(CloudListenUiEvent.InviteStatusUpdated(it))
        },
        onFailure = { },
    )

    /**
     * Runs outside the intent and request path: it returns nothing, and results arrive only
     * through the four lambdas, which are called from the upload listener.
     */
    fun uploadAudioFile(
        file: File,
        success: (ossUrl: String) -> Unit,
        progress: (process: Int) -> Unit,
        error: () -> Unit,
        end: () -> Unit
    ) {
        // The upload is tagged with MediaModule.AUDIO_REPORT and the logged-in user's id. When no
        // user id is available an empty string is passed in its place. The file itself reaches the
        // uploader through the FileUploadCallback built from it.
        UploadClient.instance
            .uploadManager.upload(
                EVBaseNetworkClient.context,
                MediaModule.AUDIO_REPORT,
                LoginUserHolder.userId() ?: "",
                null,
                object : UploadListener {
                    // Only the percent is passed on; the key and the byte counts are dropped.
                    override fun onUploadProgress(key: String?, currentSize: Long, totalSize: Long, percent: Int) {
                        progress.invoke(percent)
                    }

                    // A null object name becomes an empty string, so success always receives a
                    // non-null value, which may be empty.
                    override fun onUploadSuccess(objectName: String?) {
                        success.invoke(objectName ?: "")
                    }

                    // The exception is dropped; the error lambda takes no arguments.
                    override fun onUploadError(exception: Exception?) {
                        error.invoke()
                    }

                    // A cancel is reported through the same error lambda as a failure, so the
                    // caller cannot tell the two apart.
                    override fun onUploadCanceled(throwable: Throwable?) {
                        error.invoke()
                    }

                    // end is its own lambda, separate from success and error, and is called
                    // whenever the uploader reports onUploadEnd.
                    override fun onUploadEnd() {
                        end.invoke()
                    }

                }, object : FileUploadCallback(file) {}
            )
    }
}
