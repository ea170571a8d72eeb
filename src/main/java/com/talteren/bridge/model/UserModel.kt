package com.talteren.bridge.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talteren.network.repository.UserInfoRepository
import com.talteren.network.response.UserInfoEntity
import kotlinx.coroutines.launch

/** User actions that go to the backend: report a user, log the session out. */
class UserModel : ViewModel() {
    /** The user now on the anchor's link mic. */
    val micUserInfo = MutableLiveData<UserInfoEntity>()

    fun reportUser(name: String?, onDone: () -> Unit) {
        viewModelScope.launch {
            runCatching { UserInfoRepository.reportUser(name) }.onSuccess { onDone() }
        }
    }

    /** Hands on whether the backend accepted the logout. */
    fun logout(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            onResult(runCatching { UserInfoRepository.logout() }.isSuccess)
        }
    }
}
