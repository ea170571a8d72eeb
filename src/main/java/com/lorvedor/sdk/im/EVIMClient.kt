package com.lorvedor.sdk.im

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.lorvedor.sdk.im.annotation.EVIMMessageReceiver
import com.lorvedor.sdk.im.annotation.EVIMUnreadMessageCountChanged
import com.lorvedor.sdk.im.entity.EVIMMessageEntity
import com.obtavo.app_base.BaseApplication

/**
 * The IM client: the application context it runs in, and the private letters the IM server delivers (receive).
 * Each letter reaches, on the main thread, the registered objects' @EVIMMessageReceiver methods whose filter takes
 * its type, then their @EVIMUnreadMessageCountChanged methods with the count of letters not yet read.
 */
object EVIMClient {
    private val receivers = ArrayList<Any>()
    private val messages = ArrayList<EVIMMessageEntity>()

    @JvmStatic
    fun getContext(): Context = BaseApplication.getContext()

    @JvmStatic
    fun getAppContext(): Context = BaseApplication.getContext()

    fun register(receiver: Any) {
        if (receiver !in receivers) receivers.add(receiver)
    }

    fun unregister(receiver: Any) {
        receivers.remove(receiver)
    }

    fun getUnreadCount(): Int = messages.count { !it.read }

    /** The IM user logged in, whose letters these are. */
    var user: String? = null
        private set

    fun login(imUser: String) {
        user = imUser
    }

    /** The letters go with the user who logs out. */
    fun logout() {
        user = null
        messages.clear()
        notifyReceivers(null)
    }

    /** The IM server delivers a letter. */
    fun receive(message: EVIMMessageEntity) {
        Handler(Looper.getMainLooper()).post {
            messages.add(message)
            notifyReceivers(message)
        }
    }

    /** The letters received, all marked read from now on. */
    fun readMessages(): List<EVIMMessageEntity> {
        messages.forEach { it.read = true }
        notifyReceivers(null)
        return messages.toList()
    }

    private fun notifyReceivers(message: EVIMMessageEntity?) {
        for (receiver in receivers.toList()) for (method in receiver.javaClass.methods) {
            val filter = method.getAnnotation(EVIMMessageReceiver::class.java)
            if (message != null && filter != null && message.type in filter.monitorFilter) method.invoke(receiver, message)
        }
        for (receiver in receivers.toList()) for (method in receiver.javaClass.methods) {
            if (method.isAnnotationPresent(EVIMUnreadMessageCountChanged::class.java)) method.invoke(receiver, getUnreadCount())
        }
    }
}
