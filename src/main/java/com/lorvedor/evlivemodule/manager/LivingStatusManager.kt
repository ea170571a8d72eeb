/*
 * Holds the pusher status for one ViewModelStoreOwner and publishes StatusChanged on mutableState
 * whenever it changes.
 */
package com.lorvedor.evlivemodule.manager

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class LivingStatusManager : BaseViewModel() {
    var status: PusherStat = PusherStat.NONE
        set(status) {
            // Assigning the current value again returns early, so nothing is emitted.
            if(field == status){
                return
            }
            field = status
            mutableState.value = LivingStatusEvent.StatusChanged(field)
        }


    companion object {
        fun get(viewModelStore: ViewModelStoreOwner): LivingStatusManager =
            ViewModelProvider(viewModelStore).get(LivingStatusManager::class.java)
    }
}
