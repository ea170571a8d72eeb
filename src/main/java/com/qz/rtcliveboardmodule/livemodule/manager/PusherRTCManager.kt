/*
 * Adds anchor state on top of StudioManager: a session listener, the stream parameters, the push
 * state, and an Rx subscription disposed after the base teardown.
 */
package com.qz.rtcliveboardmodule.livemodule.manager

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelStoreOwner
import com.lorvedor.evlivemodule.StreamerParams
import com.lorvedor.evlivemodule.listener.PusherStatusListener
import io.reactivex.disposables.Disposable

abstract class PusherRTCManager(applicationContext: Context,
                                storeOwner: ViewModelStoreOwner
) : StudioManager(applicationContext,storeOwner), LifecycleObserver {
    private var subscription: Disposable? = null
    protected var sessionListener: PusherStatusListener? = null
        private set
    /**
     * PusherManager derives currentVid from this; null means no live has started.
     */
    var streamerParams: StreamerParams? = null

    /**
     * startLive sets LIVE and a successful stopLive sets NONE.
     */
    var pusherStat = PusherStat.NONE

    fun bindSessionListener(listener: PusherStatusListener?) {
        sessionListener = listener
    }


    private fun setupOnCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun onCreate() {
        super.onCreate()
        setupOnCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun onDestroy() {
        // Base teardown runs first, then the subscription is disposed.
        super.onDestroy()
        disposeSubscription()
    }

    /**
     * Disposes only when a subscription exists and is not already disposed, so repeated calls are
     * harmless.
     */
    private fun disposeSubscription() {
        if (subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
    }
}
