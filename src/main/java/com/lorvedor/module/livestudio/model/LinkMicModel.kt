package com.lorvedor.module.livestudio.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talteren.network.response.UserInfoEntity

/** The link-mic state the room's bars share: the user info of the link-mic guest. */
class LinkMicModel : ViewModel() {
    private val userInfo = MutableLiveData<UserInfoEntity>()

    fun getUserInfoLiveData(): LiveData<UserInfoEntity> = userInfo
}
