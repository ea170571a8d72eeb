package com.mvi_model

import androidx.lifecycle.viewModelScope
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import com.talteren.network.repository.UserInfoRepository
import kotlinx.coroutines.launch

/** The hang-up page after a 1v1 chat: follows the peer. */
class HangUpModel : BaseViewModel() {
    fun followUser(name: String, source: String, onFollowed: () -> Unit) {
        viewModelScope.launch {
            runCatching { UserInfoRepository.followUser(name, source) }.onSuccess { onFollowed() }
        }
    }
}
