package com.qz.voiceroomsdk.model

import common.network.http.base.repository.BaseRepository
import common.network.http.base.repository.buildParams

/** The backend calls behind CloudListenControllerViewModel, one for each intent. */
object CloudListenRepository : BaseRepository<CloudListenService>() {
    override fun getServiceClass() = CloudListenService::class.java
}

/** The form of a call: the common fields and the intent's values that are set. */
private fun form(vararg fields: Pair<String, Any?>) = buildParams().apply { fields.forEach { (k, v) -> if (v != null) put(k, v) } }

private val service get() = CloudListenRepository.getService()!!

suspend fun loadSdkConfigInfo(i: CloudListenEvents.GetSdkConfigInfoIntent) = service.sdkConfigInfo(form("roomId" to i.roomId))
suspend fun loadEnterCloudRoom(i: CloudListenEvents.EnterCloudRoomIntent) = service.enterCloudRoom(form("roomId" to i.roomId))
suspend fun loadCloudRoomInfo(i: CloudListenEvents.GetCloudRoomInfoIntent) = service.cloudRoomInfo(form("roomId" to i.roomId))
suspend fun loadBusinessCloudRoomInfo(i: CloudListenEvents.GetBusinessCloudRoomInfoIntent) = service.businessCloudRoomInfo(form("roomId" to i.roomId))
suspend fun loadCloudRoomInviteList(i: CloudListenEvents.GetCloudRoomInviteListIntent) = service.cloudRoomInviteList(form("roomId" to i.roomId, "loadMore" to i.loadMore, "type" to i.type))
suspend fun loadAcceptJoinCloudRoom(i: CloudListenEvents.AcceptJoinCloudRoomIntent) = service.acceptJoinCloudRoom(form("roomId" to i.roomId, "name" to i.entity.user.name))
suspend fun loadRejectJoinCloudRoom(i: CloudListenEvents.RejectJoinCloudRoomIntent) = service.rejectJoinCloudRoom(form("roomId" to i.roomId, "name" to i.entity.user.name))
suspend fun loadLeaveWheat(i: CloudListenEvents.LeaveWheatIntent) = service.leaveWheat(form("roomId" to i.roomId, "position" to i.position))
suspend fun loadHostControlWheat(i: CloudListenEvents.HostControlWheatIntent) = service.hostControlWheat(form("roomId" to i.roomId, "action" to i.action))
suspend fun loadMuteSound(i: CloudListenEvents.MuteSoundIntent) = service.muteSound(form("roomId" to i.roomId, "position" to i.position, "mute" to i.mute))
suspend fun loadUpdateAllUserMuteState(i: CloudListenEvents.UpdateAllUserMuteStateIntent) = service.updateAllUserMuteState(form("roomId" to i.roomId, "mute" to i.mute))
suspend fun loadGenerateSign(i: CloudListenEvents.GenerateSignIntent) = service.generateSign(form("roomId" to i.roomId, "action" to i.action))
suspend fun loadEnterRoomSuccess(i: CloudListenEvents.EnterRoomSuccessIntent) = service.enterRoomSuccess(form("roomId" to i.roomId))
suspend fun loadEnterRoomFail(i: CloudListenEvents.EnterRoomFailIntent) = service.enterRoomFail(form("roomId" to i.roomId))
suspend fun loadCloudRoomManagerList(i: CloudListenEvents.GetCloudRoomManagerListIntent) = service.cloudRoomManagerList(form("roomId" to i.roomId))
suspend fun loadDissolutionLiveboardCastRoom(i: CloudListenEvents.DissolutionLiveboardCastRoomIntent) = service.dissolutionLiveboardCastRoom(form("roomId" to i.roomId))
suspend fun loadChangeMicMode(i: CloudListenEvents.ChangeMicModeIntent) = service.changeMicMode(form("roomId" to i.roomId, "enabled" to i.enabled))
suspend fun loadChangeSeat(i: CloudListenEvents.ChangeSeatIntent) = service.changeSeat(form("roomId" to i.roomId, "position" to i.position))
suspend fun loadStarCloud(i: CloudListenEvents.StarCloudIntent) = service.starCloud(form("roomId" to i.roomId))
suspend fun loadStartUpWheat(i: CloudListenEvents.StartUpWheatIntent) = service.startUpWheat(form("roomId" to i.roomId, "position" to i.position))
suspend fun loadCancelJoinCloudRoom(i: CloudListenEvents.CancelJoinCloudRoomIntent) = service.cancelJoinCloudRoom(form("roomId" to i.roomId, "enable" to i.enable))
suspend fun loadSoundLightCircle() = service.soundLightCircle(form())
suspend fun loadChooseSoundLightCircle(i: CloudListenEvents.GetChooseSoundLightCircleIntent) = service.chooseSoundLightCircle(form("id" to i.id))
suspend fun loadBuySoundLightCircle(i: CloudListenEvents.GetBuySoundLightCircleIntent) = service.buySoundLightCircle(form("id" to i.id))
suspend fun loadUserInfo(i: CloudListenEvents.GetUserInfoIntent) = service.userInfo(form("name" to i.name))
suspend fun loadFollowUser(i: CloudListenEvents.FollowUserIntent) = service.followUser(form("name" to i.name))
suspend fun loadUnfollowUser(i: CloudListenEvents.UnfollowUserIntent) = service.unfollowUser(form("name" to i.name))
suspend fun loadAddVoiceRoomManager(i: CloudListenEvents.AddVoiceRoomManagerIntent) = service.addVoiceRoomManager(form("roomId" to i.roomId, "userId" to i.userId))
suspend fun loadRemoveVoiceRoomManager(i: CloudListenEvents.RemoveVoiceRoomManagerIntent) = service.removeVoiceRoomManager(form("roomId" to i.roomId, "userId" to i.userId))
suspend fun loadStsUpBizCore(@Suppress("UNUSED_PARAMETER") i: CloudListenEvents.GetStsUpBizCoreIntent) = service.stsUpBizCore(form())
suspend fun loadPullStream(i: CloudListenEvents.PullStreamIntent) = service.pullStream(form("roomId" to i.roomId))
suspend fun loadInviteUpHostWheat(i: CloudListenEvents.InviteUpHostWheatIntent) = service.inviteUpHostWheat(form("roomId" to i.roomId, "userId" to i.userId))
suspend fun loadUpdateInviteStatus(i: CloudListenEvents.UpdateInviteStatusIntent) = service.updateInviteStatus(form("roomId" to i.roomId, "inviteId" to i.inviteId, "status" to i.status))
suspend fun loadSeatControl(i: CloudListenEvents.SeatControlRequest) = service.seatControl(form("roomId" to i.roomId, "userId" to i.userId, "enable" to i.enable))
suspend fun loadJoinApply(i: CloudListenEvents.JoinApplyEvent) = service.joinApply(form("name" to i.entity.user.name))
suspend fun loadJoinInvite(i: CloudListenEvents.JoinInviteEvent) = service.joinInvite(form("name" to i.entity.user.name))
suspend fun loadSendMessage(i: CloudListenEvents.SendMessageAction) = service.sendMessage(form("roomId" to i.roomId, "message" to i.message))
