/*
 * Keeps a list of subscriber objects per vid. For each post, it finds by reflection every public
 * method of each subscriber that carries the given annotation and invokes it with the posted
 * value. The subscriber map is guarded by the monitor's lock. Delivery runs on the posting thread,
 * outside the lock, over a copy of the vid's list. The post methods differ only in which
 * annotation they pick and what value they pass.
 */
package com.lorvedor.evlivemodule.message.callback

import com.lorvedor.evlivemodule.message.bean.message.LiveStudioCommentInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioGiftInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRealTimeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioRedEnvelopeInfo
import com.lorvedor.evlivemodule.message.bean.message.LiveStudioUserInfo
import com.lorvedor.evlivemodule.message.callback.annotation.*

/** Delivers each message of a live to the methods its registered objects mark with that message's annotation. */
class EVLiveStudioMessageMonitor private constructor() {
    companion object {
        @JvmField
        val instance = EVLiveStudioMessageMonitor()

        @JvmStatic
        fun getInstance() = instance
    }

    // Maps each vid to its subscribers. A list is created on the first register for that vid and
    // stays in the map even after it empties.
    private val subscribers = HashMap<String, MutableList<Any>>()

    @Synchronized
    fun register(subscriber: Any, vid: String) {
        val list = subscribers.getOrPut(vid) { ArrayList() }
        // Registering an object equal to one already listed is ignored, so each annotated method
        // runs once per post.
        if (!list.contains(subscriber)) list.add(subscriber)
    }

    @Synchronized
    fun unregister(subscriber: Any, vid: String) {
        // An unknown vid or subscriber is ignored.
        subscribers[vid]?.remove(subscriber)
    }

    private fun post(vid: String, annotation: Class<out Annotation>, value: Any) {
        // The list is copied under the lock, so a callback may register or unregister without
        // disturbing this loop. A vid with no list delivers nothing.
        val targets = synchronized(this) { subscribers[vid]?.toList() } ?: return
        // Class.methods returns only public methods, inherited ones included, so a non-public
        // annotated method is never called. Each annotated method must take exactly one parameter
        // that accepts the posted value, or invoke throws and the remaining subscribers miss this
        // post.
        targets.forEach { subscriber ->
            subscriber.javaClass.methods.filter { it.isAnnotationPresent(annotation) }.forEach { it.invoke(subscriber, value) }
        }
    }

    fun postEVLiveStudioHistoryComment(vid: String, list: ArrayList<LiveStudioCommentInfo>) = post(vid, EVLiveStudioHistoryComment::class.java, list)
    fun postLiveStudioRealTimeInfo(vid: String, info: LiveStudioRealTimeInfo) = post(vid, EVLiveStudioRealTimeInfo::class.java, info)
    // The value is untyped, so an annotated method's parameter type has to accept whatever object
    // is posted here; the same holds for the topic.
    fun postLiveStudioSelfPermissionUpdateInfo(vid: String, info: Any) = post(vid, EVLiveStudioSelfPermissionUpdateInfo::class.java, info)
    fun postEVLiveStudioWatcherListInfo(vid: String, list: ArrayList<LiveStudioUserInfo>) = post(vid, EVLiveStudioWatcherListInfo::class.java, list)
    fun postEVLiveStudioLiveTitleChanged(vid: String, title: String) = post(vid, EVLiveStudioLiveTitleChanged::class.java, title)
    fun postEVLiveStudioTopicInfo(vid: String, topic: Any) = post(vid, EVLiveStudioTopicInfo::class.java, topic)
    fun postEVLiveStudioUserJoinListInfo(vid: String, list: ArrayList<LiveStudioUserInfo>) = post(vid, EVLiveStudioUserJoinListInfo::class.java, list)
    fun postEVLiveStudioUserLeaveListInfo(vid: String, list: ArrayList<LiveStudioUserInfo>) = post(vid, EVLiveStudioUserLeaveListInfo::class.java, list)
    fun postEVLiveStudioShutUpListInfo(vid: String, list: ArrayList<LiveStudioUserInfo>) = post(vid, EVLiveStudioShutUpListInfo::class.java, list)
    fun postEVLiveStudioReceiveComment(vid: String, list: ArrayList<LiveStudioCommentInfo>) = post(vid, EVLiveStudioReceiveComment::class.java, list)
    fun postEVLiveStudioReceiveGift(vid: String, list: ArrayList<LiveStudioGiftInfo>) = post(vid, EVLiveStudioReceiveGift::class.java, list)
    fun postEVLiveStudioGiftAnimation(vid: String, list: ArrayList<LiveStudioGiftInfo>) = post(vid, EVLiveStudioGiftAnimation::class.java, list)
    fun postEVLiveStudioRedEnvelopeInfo(vid: String, list: ArrayList<LiveStudioRedEnvelopeInfo>) = post(vid, EVLiveStudioRedEnvelopeInfo::class.java, list)
    // The custom message goes out as raw JSON text, the form that StudioManager's
    // onEVLiveStudioReceiveCustomMessage parses.
    fun postEVLiveStudioReceiveCustomMessage(vid: String, json: String) = post(vid, EVLiveStudioReceiveCustomMessage::class.java, json)
}
