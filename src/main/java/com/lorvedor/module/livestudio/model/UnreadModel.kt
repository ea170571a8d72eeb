package com.lorvedor.module.livestudio.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorvedor.sdk.im.EVIMClient

/** The count of private letters not yet read. */
class UnreadModel : ViewModel() {
    val unreadCount = MutableLiveData<Int>()

    fun refreshUnreadCount() {
        unreadCount.value = EVIMClient.getUnreadCount()
    }
}
