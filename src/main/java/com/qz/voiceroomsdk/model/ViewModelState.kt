package com.qz.voiceroomsdk.model

import com.obtavo.datalayer_public_related.net.jetpack.ApiState
import com.talteren.network.bean.voice.AskForJoinVoiceRoomEntity
import com.talteren.network.bean.voice.VoiceRoomManagerEntity

/** What VoiceRoomControllerViewModel tells the voice room's screens. */
sealed class ViewModelState : ApiState() {
    object Loading : ViewModelState()
    data class ApplyList(val list: List<AskForJoinVoiceRoomEntity>, val showDialog: Boolean) : ViewModelState()
    data class ManagerList(val list: List<VoiceRoomManagerEntity>?) : ViewModelState()
    data class SeatUserJoined(val userId: String?) : ViewModelState()
    data class SeatUserLeft(val userId: String?) : ViewModelState()
    /** A user the host let in from the apply list. */
    data class UserEntered(val userId: String?) : ViewModelState()
    /** The host's auto or review mic mode changed. */
    object AutoWheatToggled : ViewModelState()
    /** A seat control changed: the screen refreshes its seats. */
    object RefreshState : ViewModelState()
    data class ManagerRemoved(val name: String?) : ViewModelState()
    data class ToastMessage(val message: String?) : ViewModelState()
}
