/*
 * Keeps a list of the app's live activities by following activity lifecycle callbacks. Each
 * created activity is appended and each destroyed one is removed, so the last entry is the newest
 * activity still alive. A single shared instance serves the whole app.
 */
package com.obtavo.app_base.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The app's running activities, newest last; the Application registers it. */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {
    private val activities = ArrayList<Activity>()

    /**
     * Null when no activity is alive.
     */
    fun currentActivity(): Activity? = activities.lastOrNull()

    fun topActivity(): Activity? = currentActivity()

    fun finishAllActivity() {
        // Finishes each activity from a copy of the list, so changes to the list while finishing
        // cannot disturb the loop. clear then empties the list at once, and any later
        // onActivityDestroyed call finds nothing to remove.
        ArrayList(activities).forEach { it.finish() }
        activities.clear()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmField
        val instance = ActivityStack()

        @JvmStatic
        fun getInstance() = instance
    }
}
