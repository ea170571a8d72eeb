/*
 * Keeps one plain and one sticky shared flow for each event name, created on first use. postEvent
 * waits the given delay, then emits into both flows. An observer collects one of the two, either
 * through a lifecycle owner, starting once the owner reaches a given state and running on a chosen
 * dispatcher, or directly from a coroutine the caller runs.
 */
package com.obtavo.lib_flow_event_bus

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.whenStateAtLeast
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The flow event bus: each event name has a plain flow and a sticky one, which replays the last
 * event to a late observer.
 */
class EventBusCore : ViewModel() {
    private val eventFlows = HashMap<String, MutableSharedFlow<Any>>()
    private val stickyEventFlows = HashMap<String, MutableSharedFlow<Any>>()

    /**
     * Synchronized so that two threads asking for a new name share one flow; sticky flows replay
     * the last event, and the unbounded extra buffer means emit never suspends.
     */
    private fun flowOf(eventName: String, isSticky: Boolean): MutableSharedFlow<Any> = synchronized(this) {
        val flows = if (isSticky) stickyEventFlows else eventFlows
        flows.getOrPut(eventName) {
            MutableSharedFlow(replay = if (isSticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)
        }
    }

    fun <T : Any> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minActiveState: Lifecycle.State,
        dispatcher: CoroutineDispatcher,
        isSticky: Boolean,
        onReceived: (T) -> Unit
    ) {
        lifecycleOwner.lifecycleScope.launch {
            // Collection starts once the owner reaches minActiveState and is cancelled along with
            // lifecycleScope when the owner is destroyed.
            lifecycleOwner.lifecycle.whenStateAtLeast(minActiveState) {
                observeEvent(eventName, isSticky, dispatcher, onReceived)
            }
        }
    }

    suspend fun <T : Any> observeEvent(eventName: String, isSticky: Boolean, onReceived: (T) -> Unit) {
        flowOf(eventName, isSticky).collect { value ->
            @Suppress("UNCHECKED_CAST")
            (value as? T)?.let(onReceived)
        }
    }

    private suspend fun <T : Any> observeEvent(
        eventName: String,
        isSticky: Boolean,
        dispatcher: CoroutineDispatcher,
        onReceived: (T) -> Unit
    ) {
        flowOf(eventName, isSticky).collect { value ->
            kotlinx.coroutines.withContext(dispatcher) {
                @Suppress("UNCHECKED_CAST")
                (value as? T)?.let(onReceived)
            }
        }
    }

    fun postEvent(eventName: String, value: Any, timeMillis: Long) {
        viewModelScope.launch {
            delay(timeMillis)
            // On the plain flow, an event posted while no one collects is lost; the sticky flow
            // keeps it for the next observer.
            flowOf(eventName, false).emit(value)
            flowOf(eventName, true).emit(value)
        }
    }
}
