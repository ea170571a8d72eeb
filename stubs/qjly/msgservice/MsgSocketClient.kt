/*
 * Stand-in for the message-center socket client (qjly.msgservice), whose server can't be had here: the
 * topics of this process. The app subscribes to a topic; what the server publishes on it (publish) reaches
 * each subscriber on the main thread as a MessageCenterData. unsubscribe(topic) drops the topic.
 */
package qjly.msgservice

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class PublishEvent(val topic: String, val data: ByteArray?)

class MessageCenterData(val mPublishEvent: PublishEvent?)

class MsgSocketClient private constructor() {
    private val subscribers = HashMap<String, MutableList<(MessageCenterData) -> Unit>>()

    fun subscribe(topic: String, onMessage: (MessageCenterData) -> Unit) {
        synchronized(subscribers) { subscribers.getOrPut(topic) { ArrayList() }.add(onMessage) }
    }

    fun unsubscribe(topic: String?) {
        synchronized(subscribers) { subscribers.remove(topic) }
    }

    fun unsubscribe(topic: String, onMessage: (MessageCenterData) -> Unit) {
        synchronized(subscribers) { subscribers[topic]?.remove(onMessage) }
    }

    /** The server pushes data on a topic. */
    fun publish(topic: String, data: ByteArray) {
        val receivers = synchronized(subscribers) { subscribers[topic]?.toList() ?: emptyList() }
        Handler(Looper.getMainLooper()).post {
            receivers.forEach { it(MessageCenterData(PublishEvent(topic, data))) }
        }
    }

    companion object {
        @JvmStatic
        val instance = MsgSocketClient()

        @JvmStatic
        fun get() = instance
    }
}

/** Subscribes to a topic until the owner is destroyed. */
fun LifecycleOwner.observeTopic(topic: String, onMessage: (MessageCenterData) -> Unit) {
    MsgSocketClient.instance.subscribe(topic, onMessage)
    lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) MsgSocketClient.instance.unsubscribe(topic, onMessage)
    })
}
